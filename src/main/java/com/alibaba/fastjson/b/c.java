/*
 * Immutable key/value pair that b.b uses to pass each bean property to f.b(Map.Entry); setValue
 * always throws.
 */
package com.alibaba.fastjson.b;

import java.util.Map;

/**
 * Bean属性的只读键值对
 */
public final class c implements Map.Entry {
  private Object a;
  private Object b;

  public c(Object k, Object v) {
    a = k;
    b = v;
  }

  @Override
  public final Object getKey() {
    return a;
  }

  @Override
  public final Object getValue() {
    return b;
  }

  @Override
  public final Object setValue(Object value) {
    throw new UnsupportedOperationException();
  }

}
