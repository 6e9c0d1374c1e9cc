/*
 * Hashes text to a lowercase hexadecimal MD5 string.
 */
package com.evmerex.smartcontrol.framework.tool;

import java.security.MessageDigest;

public class CrcUtil {

    /**
     * 32位小写MD5; null is hashed as the empty string
     */
    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((str == null ? "" : str).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending, and %02x pads to two
                // digits, e.g. byte -1 gives "ff" and 5 gives "05". The 16 bytes make 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
