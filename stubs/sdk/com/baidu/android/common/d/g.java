/*
 * Stand-in for the digest helper of the maker's common library, which can't be had: the MD5 of the
 * bytes as hex, a string that is stable and safe in a file name.
 */
package com.baidu.android.common.d;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public final class g {

    private g() {
    }

    /** The MD5 hex digest of bytes, in upper case when upperCase is true. */
    public static String a(byte[] bytes, boolean upperCase) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format(Locale.US, upperCase ? "%02X" : "%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
