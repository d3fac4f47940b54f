package com.dorritro.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe size and emptiness checks.
 */
public class FP {

    /**
     * 0 for null.
     */
    public static int size(Collection<?> c) {
        return c == null ? 0 : c.size();
    }

    /**
     * 0 for null.
     */
    public static int size(CharSequence s) {
        return s == null ? 0 : s.length();
    }

    public static boolean empty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean empty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    /**
     * True for null or "".
     */
    public static boolean empty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean equals(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
