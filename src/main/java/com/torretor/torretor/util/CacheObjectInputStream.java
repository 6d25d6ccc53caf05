package com.torretor.torretor.util;

import com.torretor.torretor.model.City;
import com.torretor.torretor.model.Province;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads ObjectCache's files, resolving only the types that the cache is given: lists of
 * provinces and cities. Any other class in a file stops the read, and the cache answers null.
 */
final class CacheObjectInputStream extends ObjectInputStream {

    private static final List<String> cachedClassNames = Arrays.asList(ArrayList.class.getName(),
            Province.class.getName(), City.class.getName());

    CacheObjectInputStream(InputStream in) throws IOException {
        super(in);
    }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
        if (!cachedClassNames.contains(desc.getName())) {
            throw new InvalidClassException(desc.getName(), "not a cached type");
        }
        return super.resolveClass(desc);
    }

    @Override
    protected Class<?> resolveProxyClass(String[] interfaces) throws IOException {
        throw new InvalidClassException("proxy", "not a cached type");
    }
}
