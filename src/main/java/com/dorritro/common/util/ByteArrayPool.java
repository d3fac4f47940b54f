package com.dorritro.common.util;

/**
 * Hands out byte buffers for reading files whole. sizeLimit is the most bytes the pool would keep
 * for reuse; no buffer is given back to it, so each request gets a new buffer of exactly len bytes.
 */
public class ByteArrayPool {

    private final int mSizeLimit;

    public ByteArrayPool(int sizeLimit) {
        mSizeLimit = sizeLimit;
    }

    public byte[] getBuf(int len) {
        return new byte[len];
    }
}
