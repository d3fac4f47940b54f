package com.dorritro.common.pack;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Writes values one after another into a little-endian byte array, to be read back in the same
 * order by Unpack. A string is its UTF-8 length as an int (-1 for null) followed by its bytes.
 */
public class Pack {

    private final ByteArrayOutputStream mOut = new ByteArrayOutputStream();
    private final ByteBuffer mNumber = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);

    public Pack push(int value) {
        mNumber.clear();
        mNumber.putInt(value);
        mOut.write(mNumber.array(), 0, 4);
        return this;
    }

    public Pack push(long value) {
        mNumber.clear();
        mNumber.putLong(value);
        mOut.write(mNumber.array(), 0, 8);
        return this;
    }

    public Pack push(String value) {
        if (value == null) {
            return push(-1);
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        push(bytes.length);
        mOut.write(bytes, 0, bytes.length);
        return this;
    }

    public byte[] toBytes() {
        return mOut.toByteArray();
    }
}
