/*
 * Resolves a picked image Uri to a file path.
 */
package com.raltedor.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 相册选取图片的文件路径
 */
public class UriUtils {

    public static String getPath(Context context, Uri uri) {
        // file: URIs carry the path directly; any other scheme is queried through the content
        // resolver for the media DATA column.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) return null;
        try {
            // Null when the query returns no row; getColumnIndexOrThrow throws if the provider
            // lacks the column, and the cursor is closed in every case.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) : null;
        } finally {
            cursor.close();
        }
    }
}
