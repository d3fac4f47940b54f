package com.dorritro.common.pack;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads back, in order, the values a Pack wrote. Reading past the end throws
 * BufferUnderflowException.
 */
public class Unpack {

    private final ByteBuffer mBuffer;

    /**
     * Null reads as no bytes.
     */
    public Unpack(byte[] bytes) {
        mBuffer = ByteBuffer.wrap(bytes != null ? bytes : new byte[0]).order(ByteOrder.LITTLE_ENDIAN);
    }

    public int popInt() {
        return mBuffer.getInt();
    }

    public long popLong() {
        return mBuffer.getLong();
    }

    /**
     * Null when null was pushed.
     */
    public String popString() {
        int length = mBuffer.getInt();
        if (length < 0) {
            return null;
        }
        byte[] bytes = new byte[length];
        mBuffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
