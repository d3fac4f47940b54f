package com.dorritro.common.mLog;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileFilter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * Writes MLog's lines to files in the log directory. One file stays open (buffered) until the
 * file name changes, flush or close; each line starts with the time it was logged. When a new file
 * is opened, the oldest files of the same log are deleted while all of them together exceed the
 * backup limit.
 */
public class LogToES {
    private static final String TAG = "LogToES";

    private static String sLogPath;
    private static int sBackupLogLimitInMB = 500;
    private static int sBuffSize = 32 * 1024;

    private static BufferedWriter sWriter;
    private static File sCurrentFile;

    private static final ThreadLocal<Calendar> sCalendar = new ThreadLocal<Calendar>() {
        @Override
        protected Calendar initialValue() {
            return Calendar.getInstance();
        }
    };

    private static final ThreadLocal<SimpleDateFormat> sTimeFormat = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        }
    };

    /**
     * Sets the log directory and creates it; false when the path is empty or no directory can be
     * made there.
     */
    public static synchronized boolean setLogPath(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File dir = new File(path);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        sLogPath = path;
        return true;
    }

    public static synchronized String getLogPath() {
        return sLogPath;
    }

    public static synchronized void setBackupLogLimitInMB(int limitInMB) {
        sBackupLogLimitInMB = limitInMB;
    }

    public static synchronized void setBuffSize(int buffSize) {
        sBuffSize = buffSize;
    }

    /**
     * The calling thread's calendar, set to the current time.
     */
    public static Calendar getThreadCalendar() {
        Calendar calendar = sCalendar.get();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar;
    }

    /**
     * Fills the directory, the file being written (or the newest log file when none is open) and
     * the newest other log file. logFileName gives the log's name before its first dot, e.g.
     * "logs" for "logs.txt". False when no log directory is set.
     */
    public static synchronized boolean getLogOutputPaths(MLog.LogOutputPaths result, String logFileName) {
        if (result == null || sLogPath == null) {
            return false;
        }
        result.dir = sLogPath;
        int dot = logFileName == null ? -1 : logFileName.indexOf('.');
        String identifier = dot > 0 ? logFileName.substring(0, dot) : logFileName;
        File[] files = listLogFiles(new File(sLogPath), identifier);
        String current = sCurrentFile != null ? sCurrentFile.getAbsolutePath() : null;
        for (int i = files.length - 1; i >= 0; i--) {
            String path = files[i].getAbsolutePath();
            if (current == null) {
                current = path;
            } else if (!path.equals(current)) {
                result.latestBackupFile = path;
                break;
            }
        }
        result.currentLogFile = current;
        return true;
    }

    /**
     * Appends "time msg" as one line to path/fileName; closes the file afterwards when
     * immediateClose is set.
     */
    public static synchronized void writeLogToFile(String path, String fileName, String msg, boolean immediateClose, long timeMillis) {
        if (path == null || fileName == null) {
            return;
        }
        File file = new File(path, fileName);
        try {
            if (sWriter == null || !file.equals(sCurrentFile)) {
                close();
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory()) {
                    dir.mkdirs();
                }
                sWriter = new BufferedWriter(new FileWriter(file, true), sBuffSize > 0 ? sBuffSize : 8192);
                sCurrentFile = file;
                trimBackups(dir, fileName, file);
            }
            sWriter.write(sTimeFormat.get().format(new Date(timeMillis)));
            sWriter.write(' ');
            sWriter.write(msg);
            sWriter.newLine();
            if (immediateClose) {
                close();
            }
        } catch (IOException e) {
            Log.e(TAG, "writeLogToFile fail", e);
            close();
        }
    }

    public static synchronized void flush() {
        if (sWriter != null) {
            try {
                sWriter.flush();
            } catch (IOException e) {
                Log.e(TAG, "flush fail", e);
            }
        }
    }

    public static synchronized void close() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException e) {
                Log.e(TAG, "close fail", e);
            }
            sWriter = null;
            sCurrentFile = null;
        }
    }

    /**
     * The files "identifier_*.txt" in dir, oldest first.
     */
    private static File[] listLogFiles(File dir, final String identifier) {
        File[] files = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File f) {
                return f.isFile() && f.getName().startsWith(identifier + "_") && f.getName().endsWith(".txt");
            }
        });
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        return files;
    }

    /**
     * Deletes the oldest files of this log, never the current one, while the total is over the
     * backup limit.
     */
    private static void trimBackups(File dir, String fileName, File current) {
        if (dir == null || sBackupLogLimitInMB <= 0) {
            return;
        }
        int underscore = fileName.indexOf('_');
        if (underscore <= 0) {
            return;
        }
        File[] files = listLogFiles(dir, fileName.substring(0, underscore));
        long limit = sBackupLogLimitInMB * 1024L * 1024L;
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        for (int i = 0; i < files.length && total > limit; i++) {
            if (!files[i].equals(current)) {
                total -= files[i].length();
                files[i].delete();
            }
        }
    }
}
