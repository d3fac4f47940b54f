package com.dorritro.common.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.dorritro.common.mLog.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * File operations by path, and file paths from Uris.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * The file at the path; null for a null or blank path.
     */
    public static File getFileByPath(String filePath) {
        return StringUtils.isEmptyString(filePath) ? null : new File(filePath);
    }

    /**
     * The name without directory and extension, e.g. "/a/b/movie.mp4" gives "movie".
     */
    public static String getFileNameNoExtension(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return "";
        }
        int lastSep = filePath.lastIndexOf(File.separator);
        int lastPoi = filePath.lastIndexOf('.');
        if (lastPoi == -1 || lastSep >= lastPoi) {
            return filePath.substring(lastSep + 1);
        }
        return filePath.substring(lastSep + 1, lastPoi);
    }

    /**
     * Gives the file a new name in the same directory. False when the file is missing, the name
     * is empty or taken, or the rename fails; true when the name is already the file's.
     */
    public static boolean rename(String filePath, String newName) {
        File file = getFileByPath(filePath);
        if (file == null || !file.exists() || StringUtils.isEmptyString(newName)) {
            return false;
        }
        if (newName.equals(file.getName())) {
            return true;
        }
        File newFile = new File(file.getParent(), newName);
        return !newFile.exists() && file.renameTo(newFile);
    }

    /**
     * Deletes the file; true also when there was none.
     */
    public static boolean deleteFile(String filePath) {
        File file = getFileByPath(filePath);
        return file == null || !file.exists() || (file.isFile() && file.delete());
    }

    /**
     * True when a file or directory is at the path.
     */
    public static boolean isFileExists(String filePath) {
        File file = getFileByPath(filePath);
        return file != null && file.exists();
    }

    /**
     * The name with its extension, e.g. "/a/b/movie.mp4" gives "movie.mp4".
     */
    public static String getFileName(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return "";
        }
        return filePath.substring(filePath.lastIndexOf(File.separator) + 1);
    }

    /**
     * The last path segment of the uri, e.g. "http://host/a/movie.mp4?x=1" gives "movie.mp4"; ""
     * when it has none.
     */
    public static String getFileName(Uri uri) {
        String name = uri == null ? null : uri.getLastPathSegment();
        return name == null ? "" : name;
    }

    /**
     * Makes the directory and its parents unless it is there; true when it is a directory then.
     */
    public static boolean createOrExistsDir(String dirPath) {
        File dir = getFileByPath(dirPath);
        return dir != null && (dir.exists() ? dir.isDirectory() : dir.mkdirs());
    }

    /**
     * Makes an empty file and its parent directories unless the file is there; true when it is a
     * file then.
     */
    public static boolean createOrExistsFile(String filePath) {
        File file = getFileByPath(filePath);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        if (!createOrExistsDir(file.getParent())) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Puts an empty ".nomedia" file in the directory, so that the media scanner skips it.
     */
    public static boolean createNoMedia(String dirPath) {
        return createOrExistsFile(dirPath + File.separator + ".nomedia");
    }

    /**
     * Copies the file over any file at the destination; false when the source is not a file or the
     * copy fails.
     */
    public static boolean copyFile(String srcPath, String destPath) {
        File src = getFileByPath(srcPath);
        File dest = getFileByPath(destPath);
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        if (src.equals(dest)) {
            return true;
        }
        try {
            return FileIOUtils.writeFileFromISThrowsException(dest, new FileInputStream(src), false);
        } catch (IOException e) {
            return false;
        }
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
