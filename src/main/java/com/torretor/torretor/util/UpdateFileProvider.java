package com.torretor.torretor.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Hands a downloaded update package, kept in the app's own files folder, to the installer: read
 * only, through a content address that the install intent grants. Only packages (".apk") directly
 * in that folder are served.
 */
public final class UpdateFileProvider extends ContentProvider {

    private static final String AUTHORITY = "com.torretor.torretor.update";

    /** The content address of an update package in the files folder. */
    public static Uri getUri(File file) {
        return Uri.parse("content://" + AUTHORITY + "/" + Uri.encode(file.getName()));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File folder = getContext().getFilesDir();
        String name = uri.getLastPathSegment();
        File file;
        try {
            folder = folder.getCanonicalFile();
            file = new File(folder, name == null ? "" : name).getCanonicalFile();
        } catch (IOException e) {
            throw new FileNotFoundException(uri.toString());
        }
        if (!file.getName().endsWith(".apk") || !folder.equals(file.getParentFile())) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "application/vnd.android.package-archive";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
