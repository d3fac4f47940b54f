/*
 * Encrypts and decrypts byte arrays with an AES Cipher whose key is deserialized from the app
 * asset "guk". encode and decode each build a fresh Cipher and load the key through getKey before
 * calling doFinal, so no cipher or key state is kept between calls. An exception in either path is
 * logged and turned into a null return instead of being thrown.
 */
package com.dorritro.common.guid;

import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.BasicConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.security.Key;

import javax.crypto.Cipher;

/**
 * AES encryption.
 */
public class AESCrypto implements Crypto {

    /**
     * Transformation name passed to Cipher.getInstance; it names no mode or padding, so the
     * provider's defaults for AES apply.
     */
    protected static final String AES = "AES";

    @Override
    public byte[] encode(byte[] val) {
        OutputStream output = null;
        try {
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            return cipher.doFinal(val);
        } catch (Exception e) {
            MLog.error(GuidLogTag.TAG, "Encode error.", e);
            return null;
        } finally {
            safeOsClose(output);
        }
    }

    protected void safeOsClose(OutputStream osClose) {
        try {
            if (osClose != null) {
                osClose.close();
            }
        } catch (IOException e) {
        }
    }

    @Override
    public byte[] decode(byte[] val) {
        ObjectInputStream i = null;
        try {
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.DECRYPT_MODE, getKey());
            return cipher.doFinal(val);
        } catch (Exception e) {
            MLog.error(GuidLogTag.TAG, "Decode error." + "Data len=" + val.length, e);
        } finally {
            safeIsClose(i);
        }
        return null;
    }

    /**
     * Reads the key again on every call. On any error it logs and returns null, so the caller's
     * Cipher.init then fails inside that caller's catch, which yields a null result.
     */
    private Key getKey() {
        Key key = null;
        InputStream in = null;
        ObjectInputStream ins = null;
        try {
            in = BasicConfig.getInstance().getAppContext().getAssets().open("guk");
            ins = new ObjectInputStream(in);
            key = (Key) ins.readObject();
        } catch (Exception e) {
            MLog.error(GuidLogTag.TAG, "Get key error.", e);
        } finally {
            safeIsClose(ins);
            safeIsClose(in);
        }
        return key;
    }

    protected void safeIsClose(InputStream closing) {
        try {
            if (closing != null) {
                closing.close();
            }
        } catch (IOException e) {
        }
    }
}
