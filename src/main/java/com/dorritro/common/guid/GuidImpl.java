/*
 * Keeps one device GUID in two encrypted copies: a file under the cache directory and a Base64
 * string in GuidPref. getGuid hands the GUID out from the cached mGuid. init reads the file first
 * and copies a readable value into preferences. Otherwise it takes the preference copy and writes
 * it back to the file. If neither exists, it stores a new random UUID in both. getGuid reads
 * preferences only while the cache is empty, so only init restores the file copy.
 */
package com.dorritro.common.guid;

import android.util.Base64;

import com.dorritro.common.mLog.MLog;
import com.dorritro.common.util.BasicConfig;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;

/**
 * Implement {@link IGuid} interface.
 */
public class GuidImpl implements IGuid {

    /**
     * File path.
     */
    public static String FILE_PATH = "Android/data/op/uuid.dat";
    private String mSDCardValue;
    protected String mGuid = "";

    protected Crypto mCrypto;

    public GuidImpl() {
        mCrypto = new AESCrypto();
    }

    @Override
    public void init() {
        MLog.info(GuidLogTag.TAG, "init");
        queryUUIDFromSDCard();
    }

    @Override
    public String getGuid() {
        try {
            // Only an empty cache triggers the preference read. Any Throwable, including one from
            // a null cache, resets the value to empty.
            if (mGuid.length() < 1) {
                mGuid = queryUUIDFromPref();
            }
        } catch (Throwable te) {
            MLog.error(GuidLogTag.TAG, "getGuid error:", te);
            mGuid = "";
        }
        MLog.debug(GuidLogTag.TAG, "getGuid %s", mGuid);
        return mGuid;
    }

    protected String generateUUID() {
        String guid = UUID.randomUUID().toString();
        MLog.debug(GuidLogTag.TAG, "Generate UUID =%s", guid);
        return guid;
    }

    protected void saveUUID(String guid) {
        saveUUIDToSDCard(guid);
        saveUUIDToPref(guid);
    }

    protected void saveUUIDToPref(String uuid) {
        MLog.debug(GuidLogTag.TAG, "Save UUID to pref=%s", uuid);
        byte[] encode = mCrypto.encode(uuid.getBytes());
        String newUUID = uuid;
        // When encryption returns null, the raw UUID is stored without Base64. It is still read
        // back later through the same Base64-and-decrypt path.
        if (encode != null)
            newUUID = Base64.encodeToString(encode, Base64.NO_WRAP);
        MLog.debug(GuidLogTag.TAG, "Save UUID to pref after encode=%s", newUUID);
        GuidPref.instance().putUUID(newUUID);
    }

    protected String queryUUIDFromPref() {
        String queryUUID = "";
        String save = GuidPref.instance().getUUID();
        MLog.debug(GuidLogTag.TAG, "Query UUID from pref=%s", save);
        if (save == null || save.length() <= 0) {
            queryUUID = save;
        } else {
            // Reverses saveUUIDToPref: Base64 decoding with NO_WRAP, then decryption. The result
            // is kept only if it passes isValidUUID; otherwise the method logs and returns empty.
            try {
                byte[] saveArray = Base64.decode(save, Base64.NO_WRAP);
                byte[] decodeArray = mCrypto.decode(saveArray);
                if (decodeArray != null) {
                    String decodeString = new String(decodeArray);
                    if (!isValidUUID(decodeString)) {
                        MLog.warn(GuidLogTag.TAG, "Query from pref error[invalid]");
                    } else {
                        queryUUID = decodeString;
                    }
                } else {
                    MLog.warn(GuidLogTag.TAG, "Query from pref error[null]");
                }
            } catch (Exception ie) {
                MLog.warn(GuidLogTag.TAG, "Query from pref error[64]");
            }
        }
        MLog.debug(GuidLogTag.TAG, "Query UUID from pref after=%s", queryUUID);
        return queryUUID;
    }

    /**
     * Check the GUID is valid or not.
     */
    protected boolean isValidUUID(String guid) {
        // Accepts exactly 36 letters, digits or hyphens; a randomUUID string has 32 hex digits
        // plus 4 hyphens, which is 36. Hyphen positions are not checked.
        return guid.matches("[A-Za-z0-9\\-]{36}");
    }


    protected void queryUUIDFromSDCard() {
        BufferedSource bsSource = null;
        try {
            File f = getSDCardFile();
            Path saveFile = Path.get(f);
            bsSource = Okio.buffer(FileSystem.SYSTEM.source(saveFile));
            byte[] bytes = bsSource.readByteArray();
            byte[] decodedData = mCrypto.decode(bytes);
            if (decodedData != null) {
                mGuid = new String(decodedData);
            } else {
                MLog.info(GuidLogTag.TAG, "Request GUID from file by[null]");
                mGuid = "";
            }
            // A value read from the file refreshes the preference copy, so both stores hold the
            // same GUID.
            if (mGuid != null && mGuid.length() >= 1) {
                saveUUIDToPref(mGuid);
            }
        } catch (IOException e) {
            MLog.error(GuidLogTag.TAG, "queryUUIDFromSDCard error!", e);
            // null marks a failed read, and the fallback below treats it like an empty value.
            mGuid = null;
        } catch (Throwable te) {
            MLog.error(GuidLogTag.TAG, "Guid request error:", te);
            mGuid = null;
        } finally {
            try {
                if (bsSource != null) {
                    bsSource.close();
                }
            } catch (IOException ioe) {
            }
        }
        // Fall back to the preference copy, or create a new GUID if none exists
        if (mGuid == null || mGuid.length() < 1) {
            // A preference value is written back to the file. Only when both stores are empty is a
            // new UUID generated and saved to both.
            String localGuid = queryUUIDFromPref();
            if (localGuid != null && localGuid.length() >= 1) {
                mGuid = localGuid;
                saveUUIDToSDCard(localGuid);
            } else {
                mGuid = generateUUID();
                saveUUID(mGuid);
            }
        }
    }

    protected void saveUUIDToSDCard(String guid) {
        BufferedSink bufferedSink = null;
        try {
            File f = getSDCardFile();
            Path saveFile = Path.get(f);
            byte[] encodeData = mCrypto.encode(guid.getBytes());
            // Encryption is checked before the sink is opened, so a failed encode leaves any
            // existing file untouched.
            if (encodeData == null) {
                MLog.warn(GuidLogTag.TAG, "saveUUIDToSDCard encode[null]");
                return;
            }
            bufferedSink = Okio.buffer(FileSystem.SYSTEM.sink(saveFile));
            bufferedSink.write(encodeData);
        } catch (Throwable te) {
            MLog.error(GuidLogTag.TAG, "saveUUIDToSDCard error!", te);
        } finally {
            try {
                if (bufferedSink != null) {
                    bufferedSink.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * FILE_PATH is resolved under the directory that BasicConfig.getCacheDir returns. The field is
     * public and not final, so changing it moves both reads and writes.
     */
    private File getSDCardFile() {
        return BasicConfig.getCacheDir(BasicConfig.getInstance().getAppContext(), FILE_PATH);
    }
}
