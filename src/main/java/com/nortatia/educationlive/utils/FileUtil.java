/*
 * Resolves a picked file's Uri to a file path in three steps: a file Uri gives its own path, an
 * external storage document is built from its document id, and anything else is asked of its
 * content provider.
 */
package com.nortatia.educationlive.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the Uri of a picked file into its path on the device.
 */
public class FileUtil {
    private static final FileUtil instance = new FileUtil();

    public static FileUtil getInstance() {
        return instance;
    }

    /** The file's path, or null when the provider does not tell it. */
    public String getPath(Context context, Uri uri) {
        // Checked first, since a file Uri already holds the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.externalstorage.documents".equals(uri.getAuthority())) {
            // The id's second part, after the colon, is taken as the path under the external
            // storage directory.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            return Environment.getExternalStorageDirectory() + "/" + split[1];
        }
        String path = null;
        // Asks only for the DATA column, which holds the path.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            // Only the first row is read; with no row the path stays null.
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            // The cursor is closed whether or not a row was found.
            cursor.close();
        }
        return path;
    }
}
