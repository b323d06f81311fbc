/* Stand-in for the chat SDK's UI kit (not served here): string helpers. */
package com.netease.nim.uikit.common.util.string;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public final class StringUtil {
    private StringUtil() {
    }

    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The MD5 of the text as 32 lower-case hex digits. */
    public static String makeMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Length counting a CJK (non-ASCII) character as two. */
    public static int counterChars(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            count += text.charAt(i) < 128 ? 1 : 2;
        }
        return count;
    }
}
