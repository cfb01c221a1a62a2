/*
 * Stand-in for the device's extension library, which no registry serves: a provider that answers
 * a query on content://<getAuthority()>/<key> with one row holding getString(key).
 */
package com.motorola.extensions;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public abstract class DynamicPreferenceDataProvider extends ContentProvider {
    protected abstract String getAuthority();

    // The base lookup holds no values of its own.
    protected String getString(String key) {
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        if (!getAuthority().equals(uri.getAuthority())) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
        cursor.addRow(new Object[] {getString(uri.getLastPathSegment())});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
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
