/*
 * Serves a single file, temp_photo.jpg in the app's private files directory, through a content
 * URI. This lets another app, such as the camera, write into it. openFile ignores the requested
 * URI and mode and always opens that one file read-write. query, insert, delete and update do
 * nothing and return null or 0.
 */
package com.dortarel.foodybuddy.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lets the camera write a photo into the app's files dir when no external storage is mounted.
 */
public class InternalStorageContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.dortarel.foodybuddy.internalstorage";
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TEMP_PHOTO_FILE_NAME);

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Every URI maps to the same file, so each new photo overwrites the one before it.
        File file = new File(getContext().getFilesDir(), TEMP_PHOTO_FILE_NAME);
        try {
            // Creates the file if it is missing so that opening it does not fail. An IOException
            // is rethrown as FileNotFoundException, the only checked exception openFile may
            // declare.
            file.createNewFile();
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports JPEG, whatever the file actually holds.
        return "image/jpeg";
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
