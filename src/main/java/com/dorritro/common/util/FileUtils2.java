package com.dorritro.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorritro.common.mLog.MLog;

import java.io.File;

/**
 * File paths from Uris; the path operations are FileUtils'.
 */
public class FileUtils2 {
    private static final String TAG = "FileUtils2";

    public static File getFileByPath(String filePath) {
        return FileUtils.getFileByPath(filePath);
    }

    public static boolean rename(String filePath, String newName) {
        return FileUtils.rename(filePath, newName);
    }

    /**
     * The file path of a picked image: the path of a file Uri, or the media store's data column
     * of a content Uri; "" when there is none.
     */
    public static String getImageFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        String path = null;
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            path = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            path = getFilePathFromContentUri(uri, context.getContentResolver());
        }
        return path != null ? path : "";
    }

    /**
     * The media store's data column (the file path) of a content Uri; null when the provider has
     * no such row or column.
     */
    public static String getFilePathFromContentUri(Uri contentUri, ContentResolver contentResolver) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = contentResolver.query(contentUri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (Exception e) {
            // A provider that refuses the column or the query gives no path.
            MLog.error(TAG, "getFilePathFromContentUri fail, uri=" + contentUri, e);
        }
        return null;
    }
}
