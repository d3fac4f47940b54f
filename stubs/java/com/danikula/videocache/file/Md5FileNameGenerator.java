// Stand-in for AndroidVideoCache's Md5FileNameGenerator (com.danikula:videocache, not served): the cache file name of a url.
package com.danikula.videocache.file;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 of the url in hex, plus the url's extension (up to 4 characters) when it has one.
 */
public class Md5FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4;

    public String generate(String url) {
        String extension = getExtension(url);
        String name = computeMd5(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()
                ? url.substring(dotIndex + 1) : "";
    }

    private static String computeMd5(String string) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(string.getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
