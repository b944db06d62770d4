/*
 * Computes a lower-case hex MD5 of a string's UTF-8 bytes.
 */
package com.taldedor.ri.routinginspection.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要
 */
public class Md5Tool {

    /**
     * 字符串的MD5（32位小写十六进制），用作下载文件的本地文件名
     */
    public static String hashKey(String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF turns signed bytes such as -1 into 255, giving ff instead of a
                // negative value.
                String hex = Integer.toHexString(b & 0xFF);
                if (hex.length() == 1) {
                    // A single digit is padded, so 0x0a becomes 0a and the digest text is always
                    // 32 characters.
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // If MD5 is unavailable, the string's hashCode is returned as decimal text, which is
            // not 32 characters.
            return String.valueOf(key.hashCode());
        }
    }
}
