// Stand-in for the outside com.jz.common.utils library, which can't be had here: only what PaymentHttpTool calls.
package com.jz.common.utils.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptionTools {
    /**
     * 32位小写的MD5(UTF-8)
     */
    public static String MD5(String str) {
        return MD5(str, false);
    }

    /**
     * 32位的MD5(UTF-8), upperCase为true时返回大写
     */
    public static String MD5(String str, boolean upperCase) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(upperCase ? "%02X" : "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
