// Stand-in for the speech SDK's Md5Util: a real MD5, as 32 lower-case hex digits.
package com.sinovoice.hcicloudsdk.common.utils;

import java.security.MessageDigest;

public class Md5Util {

    public static String MD5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
