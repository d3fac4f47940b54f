package com.dorritro.common.util;

import java.io.File;

/**
 * File operations by path.
 */
public class FileUtils {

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
}
