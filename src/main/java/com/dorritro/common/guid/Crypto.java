package com.dorritro.common.guid;

/**
 * Common crypto definition.
 */
public interface Crypto {

    /**
     * Crypto data.
     */
    public byte[] encode(byte[] val);

    /**
     * Decrypt data.
     */
    public byte[] decode(byte[] val);
}
