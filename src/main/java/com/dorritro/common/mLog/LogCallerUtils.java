package com.dorritro.common.mLog;

/**
 * Logs who called the code that asks for it: the caller frames above MLog.logStack.
 */
public class LogCallerUtils {

    private static final int DEFAULT_STACK_SIZE = 10;

    public static void logStack(String tag) {
        logStack(tag, DEFAULT_STACK_SIZE);
    }

    /**
     * Logs at most size frames at info level, nearest caller first.
     */
    public static void logStack(String tag, int size) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // Skips the frames of getStackTrace itself and the frames of this class and of MLog.
        int start = 0;
        while (start < elements.length && isOwnFrame(elements[start])) {
            start++;
        }
        StringBuilder sb = new StringBuilder("caller stack:");
        for (int i = start; i < elements.length && i < start + size; i++) {
            sb.append("\n    at ").append(elements[i]);
        }
        MLog.info(tag, sb.toString());
    }

    private static boolean isOwnFrame(StackTraceElement element) {
        String className = element.getClassName();
        return className.equals("dalvik.system.VMStack")
                || className.equals(Thread.class.getName())
                || className.equals(LogCallerUtils.class.getName())
                || className.equals(MLog.class.getName());
    }
}
