/*
 * A static logging facade that filters each message against a level threshold in a shared,
 * replaceable LogOptions, then hands the work to one background "LogThread" looper that writes to
 * logcat and, through LogToES, to log files named by the hour. Public level methods run the level
 * check, and mostly the thread-name capture, on the caller's thread. They post a Runnable, so
 * formatting, logcat output and file writes all happen later, in post order, on the log thread.
 * initialize must set the options and the LogToES path before file output goes where intended.
 * flush and close are queued behind earlier messages, and the stack-trace helpers feed frames back
 * through debug or info.
 */
package com.dorritro.common.mLog;

import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.dorritro.common.util.BasicConfig;
import com.dorritro.common.util.FP;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.Collection;
import java.util.IllegalFormatException;
import java.util.Map;

public class MLog {

    /**
     * Out-parameter that getLogOutputPaths hands to LogToES to fill in.
     */
    public static class LogOutputPaths {
        public String dir;
        public String currentLogFile;
        public String latestBackupFile;
    }

    /**
     * Levels rise with severity, and a message at level L is emitted only when logLevel <= L. For
     * example, logLevel INFO (3) lets info, warn and error through and drops verbose (1) and debug
     * (2).
     */
    public static class LogOptions {
        public static final int LEVEL_VERBOSE = 1;
        public static final int LEVEL_DEBUG = 2;
        public static final int LEVEL_INFO = 3;
        public static final int LEVEL_WARN = 4;
        public static final int LEVEL_ERROR = 5;

        /**
         * Frames whose toString contains this text are the ones printStackTraces selects when it
         * is not printing every frame.
         */
        public String stackTraceFilterKeyword;
        /**
         * When non-null, replaces every per-call tag in tag() and tagOfStack(), which affects
         * logcat tags only.
         */
        public String uniformTag;
        public int logLevel = LEVEL_VERBOSE;
        /**
         * Verbose messages go to the file only when this is true and logLevel is VERBOSE, while
         * logcat output needs only the level.
         */
        public boolean honorVerbose = false;
        public int backUpLogLimitInMB = 500;
        public int buffSizeInBytes = 32 * 1024;
        /**
         * Must be non-null and contain a '.', because setOptions derives logIdentifier from the
         * text before the first dot. With no dot, indexOf returns -1 and substring throws.
         */
        public String logFileName = "logs.txt";
        /**
         * Overwritten by setOptions, so its value here is only kept until options are applied, and
         * it is used as the prefix of the hourly file names.
         */
        public String logIdentifier = "logs";
    }

    /**
     * Volatile so that a swap in setOptions is seen by both callers and the log thread.
     * setUniformTag changes fields of the current object in place instead of swapping it.
     */
    private static volatile LogOptions sOptions = new LogOptions();

    /**
     * Returned by getThreadName on the main looper thread, and it is public and non-final, so
     * callers can change the label.
     */
    public static String MAIN_THEAD_NAME = "Main&";

    /**
     * Changes only the LogToES path and keeps whatever options are current.
     */
    public static boolean initialize(String logFilePath) {
        return LogToES.setLogPath(logFilePath);
    }

    /**
     * Returns the holder even when filling fails, after queuing an error message about it.
     */
    public static LogOutputPaths getLogOutputPaths() {
        LogOutputPaths paths = new LogOutputPaths();
        if (!getLogOutputPaths(paths)) {
            error("MLog", "failed to get log output paths.");
        }
        return paths;
    }

    public static boolean getLogOutputPaths(LogOutputPaths result) {
        return LogToES.getLogOutputPaths(result, sOptions.logFileName);
    }

    /**
     * Options are applied first, so LogToES has its backup limit and buffer size before the path
     * is set. The boolean result of setOptions is discarded, and only the path result is returned.
     */
    public static boolean initialize(String logFilePath, LogOptions options) {
        setOptions(options);
        return LogToES.setLogPath(logFilePath);
    }

    /**
     * Null or empty input is ignored, so this cannot clear an existing uniform tag.
     */
    public static void setUniformTag(String uniformTag) {
        if (uniformTag != null && uniformTag.length() != 0) {
            sOptions.uniformTag = uniformTag;
        }
    }

    public static String getLogPath() {
        return LogToES.getLogPath();
    }

    public static LogOptions getOptions() {
        return sOptions;
    }

    /**
     * Null falls back to fresh defaults. The return value reports whether the buffer size is
     * positive and the file name is non-empty, but the assignment and the LogToES calls happen
     * either way.
     */
    private static boolean setOptions(LogOptions options) {
        if (options == null) {
            options = new LogOptions();
        }
        sOptions = options;
        // For "logs.txt" this yields "logs"; for "app.log.txt" it yields "app", since the cut is
        // at the first dot.
        sOptions.logIdentifier = sOptions.logFileName.substring(0, sOptions.logFileName.indexOf("."));
        LogToES.setBackupLogLimitInMB(options.backUpLogLimitInMB);
        LogToES.setBuffSize(options.buffSizeInBytes);
        return options.buffSizeInBytes > 0 && !isNullOrEmpty(options.logFileName);
    }

    /**
     * Both flags are computed on the caller's thread and frozen into the posted Runnable. Line -1
     * and filename "" make the text end in "at (:-1)".
     */
    public static void verbose(Object tag, String format, Object... args) {
        boolean shouldOutputVerboseToDDMS = shouldOutputVerboseToDDMS();
        boolean shouldOutputVerboseToFile = shouldOutputVerboseToFile();

        if (shouldOutputVerboseToDDMS || shouldOutputVerboseToFile) {
            try {
                outputVerbose(tag, -1, "", format, getThreadName(), shouldOutputVerboseToDDMS, shouldOutputVerboseToFile, args);
            } catch (IllegalFormatException efmt) {
                efmt.printStackTrace();
            }
        }
    }

    /**
     * Called on the caller's thread because the output Runnables run on LogThread, where this
     * would report the log thread instead. Non-main threads appear as their numeric id, such as
     * "57".
     */
    public static String getThreadName() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            return String.valueOf(Thread.currentThread().getId());
        } else {
            return MAIN_THEAD_NAME;
        }
    }

    /**
     * Skips msgForTextLog, so logcat and file receive only the formatted message, with no level
     * prefix, pid, thread or location.
     */
    public static void verboseWithoutLineNumber(Object tag, String format, Object... args) {
        boolean shouldOutputVerboseToDDMS = shouldOutputVerboseToDDMS();
        boolean shouldOutputVerboseToFile = shouldOutputVerboseToFile();

        if (shouldOutputVerboseToDDMS || shouldOutputVerboseToFile) {
            try {
                outputVerbose(tag, format, shouldOutputVerboseToDDMS, shouldOutputVerboseToFile, args);
            } catch (IllegalFormatException efmt) {
                efmt.printStackTrace();
            }
        }
    }

    /**
     * Debug output passing the level check also goes to the file, unlike verbose, which
     * additionally needs honorVerbose.
     */
    public static void debug(Object tag, String format, Object... args) {
        if (shouldWriteDebug()) {
            outputDebug(tag, format, getThreadName(), -1, "", args);
        }
    }

    public static void debugWithoutLineNumber(Object tag, String format, Object... args) {
        if (shouldWriteDebug()) {
            outputDebug(tag, format, args);
        }
    }

    /**
     * Catches Throwable, so any failure while posting is printed rather than propagated to the
     * caller.
     */
    public static void info(Object tag, String msg, Object... args) {
        if (shouldWriteInfo()) {
            try {
                outputInfo(tag, msg, getThreadName(), -1, "", args);
            } catch (Throwable efmt) {
                efmt.printStackTrace();
            }
        }
    }

    public static void infoWithoutLineNumber(Object tag, String msg, Object... args) {
        if (shouldWriteInfo()) {
            try {
                outputInfo(tag, msg, args);
            } catch (Throwable efmt) {
                efmt.printStackTrace();
            }
        }
    }

    public static void warn(Object tag, String msg, Object... args) {
        if (shouldWriteWarn()) {
            try {
                outputWarning(tag, msg, getThreadName(), -1, "", args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void warnWithoutLineNumber(Object tag, String msg, Object... args) {
        if (shouldWriteWarn()) {
            try {
                outputWarning(tag, msg, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A Throwable passed as the last element of args is logged with its stack trace by the output
     * step.
     */
    public static void error(Object tag, String msg, Object... args) {
        if (shouldWriteError()) {
            try {
                outputError(tag, msg, getThreadName(), -1, "", args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void errorWithoutLineNumber(Object tag, String msg, Object... args) {
        if (shouldWriteError()) {
            try {
                outputError(tag, msg, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * The trace text is appended to msg. When args is non-empty that combined text is the format
     * string, so any '%' in the trace is interpreted by String.format.
     */
    public static void error(Object tag, String msg, Throwable t, Object... args) {
        error(tag, msg + "\n" + stackTraceOf(t), args);
    }

    public static void errorWithoutLineNumber(Object tag, String msg, Throwable t, Object... args) {
        errorWithoutLineNumber(tag, msg + "\n" + stackTraceOf(t), args);
    }

    /**
     * Passes -1, "" and "" as line, file and method, giving text like "Tag Exception occurs at
     * (P:pid)(T:id) at  (:-1)".
     */
    public static void error(Object tag, Throwable t) {
        if (shouldWriteError()) {
            outputError(tag, t, -1, "", "");
        }
    }


    /**
     * Posted like a message, so it flushes only after every message queued before it has been
     * handed to LogToES.
     */
    public static void flush() {
        executeCommand(new Runnable() {
            @Override
            public void run() {
                LogToES.flush();
            }
        });
    }

    /**
     * Queued behind pending writes, and LogToES is closed only if external storage is currently
     * writable.
     */
    public static void close() {
        executeCommand(new Runnable() {
            @Override
            public void run() {
                if (externalStorageExist()) {
                    LogToES.close();
                }
            }
        });
    }

    //---implementation------------------
    private static void executeCommand(Runnable r) {
        sHandler.post(r);
    }

    /**
     * Static initializers run in textual order, so the thread is started in the block below before
     * sHandler's initializer calls getLooper. getLooper returns null for a thread that has not
     * started, so moving sHandler above the block would break class initialization.
     */
    private static final HandlerThread sHandlerThread = new HandlerThread("LogThread", Process.THREAD_PRIORITY_BACKGROUND);

    static {
        sHandlerThread.start();
    }

    private static final Handler sHandler = new Handler(sHandlerThread.getLooper());

    /**
     * A String tag is used as-is, and any other object contributes its class's simple name. A null
     * tag throws NullPointerException here.
     */
    private static String objClassName(Object tag) {
        return tag instanceof String ? (String)tag : tag.getClass().getSimpleName();
    }


    /**
     * The timestamp is taken when the log thread runs this, not when the caller logged. Storage is
     * rechecked on every write, and failures go only to logcat under "MLog".
     */
    private static void writeToLog(String msg) {
        long currentTime = System.currentTimeMillis();
        if (externalStorageExist()) {
            try {
                String fullPath = LogToES.getLogPath();
                String fileName = createLogFileName();
                LogToES.writeLogToFile(fullPath, fileName, msg, false, currentTime);
            } catch (Throwable e) {
                Log.e("MLog", "writeToLog fail !", e);
            }
        }
    }

    /**
     * Cached name for the hour recorded in mTimes. In the shown code it is only touched from
     * Runnables on LogThread.
     */
    private static String mLogFileNameByHour = "";
    /**
     * Holds year, 1-based month, day and hour of the cached name. All four start at 0, so the
     * first call always builds a name.
     */
    private static int[] mTimes = new int[4];

    /**
     * Rebuilds the name only when one of the four calendar fields differs from mTimes. As a
     * result, a logIdentifier change from setOptions shows up in file names only once the hour or
     * date moves on.
     */
    private static String createLogFileName() {

        Calendar calendar = LogToES.getThreadCalendar();
        // year
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding 1 gives 1..12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        boolean changed = false;
        if (year != mTimes[0]) {
            mTimes[0] = year;
            changed = true;
        }
        if (month != mTimes[1]) {
            mTimes[1] = month;
            changed = true;
        }
        if (day != mTimes[2]) {
            mTimes[2] = day;
            changed = true;
        }
        if (hour != mTimes[3]) {
            mTimes[3] = hour;
            changed = true;
        }
        if (!changed) {
            return mLogFileNameByHour;
        }

        StringBuffer fileNameSb = new StringBuffer(getOptions().logIdentifier + "_" + year);

        // Values below 10 get a leading zero: month 3 becomes "_03", while 11 stays "_11". The
        // same rule applies to day and hour, so names sort in time order.
        if (month > 9) {
            fileNameSb.append("_");
            fileNameSb.append(month);
        } else {
            fileNameSb.append("_0");
            fileNameSb.append(month);
        }

        if (day > 9) {
            fileNameSb.append("_");
            fileNameSb.append(day);
        } else {
            fileNameSb.append("_0");
            fileNameSb.append(day);
        }

        if (hour > 9) {
            fileNameSb.append("_");
            fileNameSb.append(hour);
        } else {
            fileNameSb.append("_0");
            fileNameSb.append(hour);
        }
        fileNameSb.append(".txt");
        mLogFileNameByHour = fileNameSb.toString();

        return mLogFileNameByHour;
    }

    /**
     * Called from inside Runnables already on LogThread, this posts another Runnable. The trace is
     * therefore written after anything already queued, not straight after the message that
     * triggered it.
     */
    private static void logToFile(final String explanation, final Throwable t) {
        executeCommand(new Runnable() {
            @Override
            public void run() {
                StringWriter sw = new StringWriter();
                sw.write(explanation);
                sw.write("\n");
                PrintWriter pw = new PrintWriter(sw);
                t.printStackTrace(pw);

                writeToLog(sw.toString());
            }
        });
    }

    /**
     * Builds text such as "Net Exception occurs at (P:pid)(T:id) at run (Foo.java:12)". It runs on
     * the log thread, so T is that thread's id.
     */
    private static String msgForException(Object tag, String methodName, String filename, int lineNumber) {
        StringBuilder sb = new StringBuilder();

        if (tag instanceof String) {
            sb.append((String)tag);
        } else {
            sb.append(tag.getClass().getSimpleName());
        }
        sb.append(" Exception occurs at (P:").append(Process.myPid()).append(")(T:").append(Thread.currentThread().getId()).append(") at ")
                .append(methodName).append(" (").append(filename).append(":" + lineNumber).append(")");

        return sb.toString();
    }

    /**
     * Produces "X/: [Tag]msg(P:pid)(T:thread)at (file:line)". The 4-character "X/: " prefix is
     * what the output methods strip with substring(4) for logcat. The bracketed tag comes from
     * objClassName, so it keeps the per-call tag even when uniformTag is set.
     */
    private static String msgForTextLog(int level, Object tag, String filename, int lineNumber, String threadName, String msg) {
        StringBuilder sb = new StringBuilder();

        switch (level) {
            case LogOptions.LEVEL_VERBOSE:
                sb.append("V/: ");
                break;
            case LogOptions.LEVEL_DEBUG:
                sb.append("D/: ");
                break;
            case LogOptions.LEVEL_INFO:
                sb.append("I/: ");
                break;
            case LogOptions.LEVEL_WARN:
                sb.append("W/: ");
                break;
            case LogOptions.LEVEL_ERROR:
                sb.append("E/: ");
                break;
            // Levels outside 1..5 are labelled as info.
            default:
                sb.append("I/: ");
                break;
        }
        sb.append("[");
        sb.append(objClassName(tag)).append("]").append(msg).append("(P:").append(Process.myPid()).append(")(T:");
        // The fallback measures the thread running this, which inside the output Runnables is
        // LogThread, and it labels the main thread "Main" rather than MAIN_THEAD_NAME.
        if (threadName != null) {
            sb.append(threadName);
        } else {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                sb.append("Main");
            } else {
                sb.append(Thread.currentThread().getId());
            }
        }

        sb.append(")at (").append(filename).append(":").append(lineNumber).append(")");
        return sb.toString();
    }

    private static StackTraceElement[] getStackTraceElements() {
        return Thread.currentThread().getStackTrace();
    }

    /**
     * If reading the element throws, an error is queued and the line of the last element of a
     * fresh stack, the outermost frame, is used instead. An empty stack gives 0.
     */
    private static int getCallerLineNumber(StackTraceElement caller) {
        try {
            return caller.getLineNumber();
        } catch (Throwable ex) {
            error("MLog", "getCallerLineNumber " + ex);
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                return stackTraceElements[stackTraceElements.length - 1].getLineNumber();
            } else {
                return 0;
            }
        }
    }

    /**
     * Same fallback as getCallerLineNumber, with "" when no stack is available.
     */
    private static String getCallerFilename(StackTraceElement caller) {
        try {
            return caller.getFileName();
        } catch (Throwable ex) {
            error("MLog", "getCallerFilename " + ex);
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                return stackTraceElements[stackTraceElements.length - 1].getFileName();
            } else {
                return "";
            }
        }
    }


    /**
     * Same fallback as getCallerLineNumber, returning the outermost frame's method name or "".
     */
    private static String getCallerMethodName(StackTraceElement caller) {
        try {
            return caller.getMethodName();
        } catch (Throwable ex) {
            error("MLog", "getCallerMethodName " + ex);
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            if (stackTraceElements != null && stackTraceElements.length > 0) {
                return stackTraceElements[stackTraceElements.length - 1].getMethodName();
            } else {
                return "";
            }
        }
    }

    private static String getThreadStacksKeyword() {
        return sOptions.stackTraceFilterKeyword;
    }

    /**
     * Logs under tagOfStack, which is the uniform tag or "CallStack".
     */
    public static void printThreadStacks() {
        // Passes printAll as false, so when no filter keyword is set only the separators are
        // logged.
        printThreadStacks(tagOfStack(), getThreadStacksKeyword(), false, false);
    }

    /**
     * printAll is true exactly when no keyword is configured, so this overload prints every frame
     * then and only matching frames otherwise.
     */
    public static void printThreadStacks(String tag) {
        printThreadStacks(tag, getThreadStacksKeyword(), isNullOrEmpty(getThreadStacksKeyword()), false);
    }

    /**
     * Prints the throwable's recorded frames instead of the current thread's, with the same
     * keyword rule as printStackTraces(elements, tag).
     */
    public static void printThreadStacks(Throwable t, String tag) {
        printStackTraces(t.getStackTrace(), tag);
    }

    public static void printThreadStacks(String tag, String keyword) {
        printThreadStacks(tag, keyword, false, false);
    }

    /**
     * The captured array starts with frames belonging to the stack capture and to MLog itself,
     * before the caller's frames.
     */
    public static void printThreadStacks(String tag, String keyword, boolean printAll, boolean uselog) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        printStackTraces(stackTraceElements, tag, keyword, printAll, uselog);
    }

    public static void printStackTraces(StackTraceElement[] stackTraceElements, String tag) {
        printStackTraces(stackTraceElements, tag, getThreadStacksKeyword(), isNullOrEmpty(sOptions.stackTraceFilterKeyword), false);
    }

    /**
     * Each frame is its own log call, so each becomes a separate queued record and separate file
     * line.
     */
    private static void printStackTraces(StackTraceElement[] stackTraceElements, String tag, String keyword, boolean printAll, boolean uselog) {
        printLog(tag, "------------------------------------", uselog);
        for (StackTraceElement stackTraceElement : stackTraceElements) {
            String str = stackTraceElement.toString();
            // printAll prints every frame. Otherwise only frames whose text contains the keyword
            // are printed, so with no keyword only the two separator lines appear.
            if (printAll || (!isNullOrEmpty(keyword) && str.indexOf(keyword) != -1)) {
                printLog(tag, str, uselog);
            }
        }
        printLog(tag, "------------------------------------", uselog);
    }

    /**
     * uselog picks info over debug. With logLevel INFO, as initMLog sets for non-debuggable
     * builds, the debug path drops every frame and separator.
     */
    private static void printLog(String tag, String msg, boolean uselog) {
        if (uselog) {
            info(tag, msg);
        } else {
            debug(tag, msg);
        }
    }

    /**
     * Any failure inside printStackTrace is logged and whatever was already written is returned. A
     * null t ends in the catch and yields "".
     */
    public static String stackTraceOf(Throwable t) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        try {
            t.printStackTrace(pw);
        } catch (Throwable ex) {
            error("stackTraceOf", "" + ex);
        }
        return sw.toString();
    }

    /**
     * Joins each frame's toString with newlines, and the result includes this method's own frames
     * at the top.
     */
    public static String stackTrace() {
        return TextUtils.join("\n", Thread.currentThread().getStackTrace());
    }

    /**
     * Reads sOptions once into a local, so both the null check and the returned value come from
     * the same options object even if setOptions swaps it meanwhile.
     */
    private static String tag(Object tag) {
        LogOptions options = MLog.sOptions;
        return options.uniformTag == null ? tag instanceof String ? (String)tag : tag.getClass().getSimpleName() : options.uniformTag;
    }

    private static String tagOfStack() {
        return sOptions.uniformTag == null ? "CallStack" : sOptions.uniformTag;
    }

    /**
     * Verbose is the lowest level, so this holds only when logLevel is VERBOSE or lower.
     */
    private static boolean shouldOutputVerboseToDDMS() {
        return sOptions.logLevel <= LogOptions.LEVEL_VERBOSE;
    }

    /**
     * Implies shouldOutputVerboseToDDMS, since it adds honorVerbose to the same level test.
     */
    private static boolean shouldOutputVerboseToFile() {
        return sOptions.logLevel <= LogOptions.LEVEL_VERBOSE && sOptions.honorVerbose;
    }

    private static boolean shouldWriteDebug() {
        return sOptions.logLevel <= LogOptions.LEVEL_DEBUG;
    }

    private static boolean shouldWriteInfo() {
        return sOptions.logLevel <= LogOptions.LEVEL_INFO;
    }

    private static boolean shouldWriteWarn() {
        return sOptions.logLevel <= LogOptions.LEVEL_WARN;
    }

    private static boolean shouldWriteError() {
        return sOptions.logLevel <= LogOptions.LEVEL_ERROR;
    }

    private static boolean externalStorageExist() {
        return BasicConfig.getInstance().isExternalStorageWriteable();
    }


    private static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * With no args the format is used verbatim, so "100%" logs as-is. With args it goes through
     * String.format, and a bad pattern is caught and printed here on the log thread.
     */
    private static void outputVerbose(final Object tag, final String format, final boolean shouldOutputVerboseToDDMS, final boolean shouldOutputVerboseToFile, final Object... args) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String msg = args == null || args.length == 0 ? format : String.format(format, args);
                    if (shouldOutputVerboseToDDMS) {
                        Log.v(tag(tag), msg);
                    }
                    if (shouldOutputVerboseToFile) {
                        writeToLog(msg);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The file write is nested inside the logcat branch. No case is lost, because the file flag
     * can only be true when the logcat flag is.
     */
    private static void outputVerbose(final Object tag, final int lineNumber, final String filename,
                                      final String format, final String threadName, final boolean shouldOutputVerboseToDDMS, final boolean shouldOutputVerboseToFile, final Object... args) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    if (shouldOutputVerboseToDDMS) {
                        String formatedStr = args == null || args.length == 0 ? format : String.format(format, args);
                        String msg = msgForTextLog(MLog.LogOptions.LEVEL_VERBOSE, tag, filename, lineNumber, threadName, formatedStr);
                        Log.v(tag(tag), msg.substring(4)); // omit the level part
                        if (shouldOutputVerboseToFile) {
                            writeToLog(msg);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Writes to the file on every run, subject only to storage availability.
     */
    private static void outputDebug(final Object tag, final String format, final Object... args) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String msg = args == null || args.length == 0 ? format : String.format(format, args);
                    Log.d(tag(tag), msg);
                    writeToLog(msg);
                } catch (Throwable e) {
                    // On a formatting failure nothing reaches logcat or the file. The format text
                    // is wrapped in a new Exception and printed to standard error.
                    new Exception("exception when logging \"" + format + "\"", e).printStackTrace();
                }
            }
        });
    }

    private static void outputDebug(final Object tag, final String format,
                                    final String threadName, final int lineNumber, final String filename, final Object... args) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String formatedStr = args == null || args.length == 0 ? format : String.format(format, args);
                    String msg = msgForTextLog(MLog.LogOptions.LEVEL_DEBUG, tag, filename, lineNumber, threadName, formatedStr);
                    Log.d(tag(tag), msg.substring(4));// omit the level part
                    writeToLog(msg);
                } catch (Throwable e) {
                    new Exception("exception when logging \"" + format + "\"", e).printStackTrace();
                }
            }
        });
    }

    /**
     * Same flow as outputDebug, at info level.
     */
    private static void outputInfo(final Object tag, final String msg, final Object... args) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String formatMsg = (args == null || args.length == 0) ? msg : String.format(msg, args);
                    Log.i(tag(tag), formatMsg);
                    writeToLog(formatMsg);
                } catch (Throwable e) {
                    new Exception("exception when logging \"" + msg + "\"", e).printStackTrace();
                }
            }
        });
    }

    /**
     * Thread name, line and file come from the caller, so the text shows the caller's thread while
     * the work runs on LogThread.
     */
    private static void outputInfo(final Object tag, final String msg,
                                   final String threadName, final int lineNumber, final String filename, final Object... args) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String formatedStr = args == null || args.length == 0 ? msg : String.format(msg, args);
                    String textInfo = msgForTextLog(MLog.LogOptions.LEVEL_INFO, tag, filename, lineNumber, threadName, formatedStr);
                    Log.i(tag(tag), textInfo.substring(4));// omit the level part
                    writeToLog(textInfo);
                } catch (Throwable e) {
                    new Exception("exception when logging \"" + msg + "\"", e).printStackTrace();
                }
            }
        });
    }


    /**
     * Same flow as outputInfo, at warn level.
     */
    private static void outputWarning(final Object tag, final String msg, final Object... args) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String formatMsg = (args == null || args.length == 0) ? msg : String.format(msg, args);
                    Log.w(tag(tag), formatMsg);
                    writeToLog(formatMsg);
                } catch (Throwable e) {
                    new Exception("exception when logging \"" + msg + "\"", e).printStackTrace();
                }

            }
        });
    }

    private static void outputWarning(final Object tag, final String msg,
                                      final String threadName, final int lineNumber, final String filename, final Object... args) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String formatedStr = args == null || args.length == 0 ? msg : String.format(msg, args);
                    String textMsg = msgForTextLog(MLog.LogOptions.LEVEL_WARN, tag, filename, lineNumber, threadName, formatedStr);
                    Log.w(tag(tag), textMsg.substring(4));// omit the level part
                    writeToLog(textMsg);
                } catch (Throwable e) {
                    new Exception("exception when logging \"" + msg + "\"", e).printStackTrace();
                }
            }
        });
    }

    /**
     * A Throwable in the last position of args both takes part in String.format and is attached as
     * the cause. For example, ("failed %s", e) formats with e.toString() and then logs e's trace.
     */
    private static void outputError(final Object tag, final String msg, final Object... args) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String formatMsg = (args == null || args.length == 0) ? msg : String.format(msg, args);

                    // if last arg is a throwable, log with stacktrace
                    if (args != null && args.length > 0 && (args[args.length - 1] instanceof Throwable)) {
                        Throwable throwable = (Throwable)args[args.length - 1];
                        Log.e(tag(tag), formatMsg, throwable);
                        // Goes through logToFile so the file gets the message followed by the full
                        // stack trace.
                        logToFile(formatMsg, throwable);
                    } else {
                        Log.e(tag(tag), formatMsg);
                        writeToLog(formatMsg);
                    }
                } catch (Throwable e) {
                    new Exception("exception when logging \"" + msg + "\"", e).printStackTrace();
                }

            }
        });
    }

    /**
     * Like the info and warn variants, but with the last-argument Throwable rule of the plain
     * outputError.
     */
    private static void outputError(final Object tag, final String msg, final String threadName,
                                    final int lineNumber, final String filename, final Object... args) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String formatedStr = args == null || args.length == 0 ? msg : String.format(msg, args);
                    String textMsg = msgForTextLog(MLog.LogOptions.LEVEL_ERROR, tag, filename,
                            lineNumber, threadName, formatedStr);
                    // if last arg is a throwable, log with stacktrace
                    if (args != null && args.length > 0 && (args[args.length - 1] instanceof Throwable)) {
                        Throwable throwable = (Throwable)args[args.length - 1];
                        Log.e(tag(tag), textMsg.substring(4), throwable);
                        logToFile(textMsg, throwable);
                    } else {
                        Log.e(tag(tag), textMsg.substring(4));// omit the level part
                        writeToLog(textMsg);
                    }
                } catch (Throwable e) {
                    new Exception("exception when logging \"" + msg + "\"", e).printStackTrace();
                }
            }
        });
    }

    /**
     * The logged text is only the tag's name from objClassName, followed by the trace.
     */
    private static void outputError(final Object tag, final Throwable t, final String msg) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String textMsg = objClassName(tag);
                    Log.e(tag(tag), textMsg, t);
                    logToFile(textMsg, t);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds its header with msgForException, then logs the trace to logcat and, via a second
     * queued task, to the file.
     */
    private static void outputError(final Object tag, final Throwable t,
                                    final int lineNumber, final String filename, final String methodname) {
        executeCommand(new Runnable() {
            public void run() {
                try {
                    String textMsg = msgForException(tag, methodname, filename, lineNumber);
                    Log.e(tag(tag), textMsg, t);
                    logToFile(textMsg, t);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns 0 whenever FP.empty(c) is true, otherwise c.size().
     */
    public static <T> int getLogCollectionSize(Collection<T> c) {
        return FP.empty(c) ? 0 : c.size();
    }

    /**
     * Map counterpart of getLogCollectionSize, with the same 0 rule.
     */
    public static <T, V> int getLogMapSize(Map<T, V> c) {
        return FP.empty(c) ? 0 : c.size();
    }

    public static void logStack(String tag) {
        LogCallerUtils.logStack(tag);
    }

    public static void logStack(String tag, int size) {
        LogCallerUtils.logStack(tag, size);
    }

    /**
     * A null or empty path falls back to the external storage directory. Debuggable builds log
     * from VERBOSE, others from INFO. honorVerbose is false, so verbose output never reaches the
     * file.
     */
    public static void initMLog(String logFilePath) {
        try {
            String path = logFilePath;
            if (path == null || path.length() <= 0) {
                path = Environment.getExternalStorageDirectory().getPath();
            }
            LogOptions options = new LogOptions();
            if (BasicConfig.getInstance().isDebuggable()) {
                options.logLevel = LogOptions.LEVEL_VERBOSE;
            } else {
                options.logLevel = LogOptions.LEVEL_INFO;
            }
            options.honorVerbose = false;
            options.logFileName = "logs.txt";
            MLog.initialize(path, options);
            // Queued whether or not initialize reported success, and written only if INFO passes
            // the new level.
            info("MLog", "init MLog, logFilePath = " + path + File.separator + options.logFileName);
        } catch (Throwable e) {
            // Uses the Throwable overload, so the failure's stack trace is appended to the message
            // text.
            error("MLog", " MLog.initialize", e);
        }
    }

    /**
     * 只打印调试栈，不断言
     * @param tag
     * @param msg
     */
    public static void stackInfo(String tag, String msg) {
        // The Throwable is created only to capture the current stack with msg as its message. The
        // output is at info level, so it is dropped when logLevel is above INFO.
        info(tag, Log.getStackTraceString(new Throwable(msg)));
    }
}
