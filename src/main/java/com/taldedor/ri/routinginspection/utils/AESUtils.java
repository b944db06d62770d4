/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns the ciphertext as
 * single-line Base64.
 */
package com.taldedor.ri.routinginspection.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密：AES/ECB/PKCS5Padding，密钥为UTF-8字节（16字节即AES-128），结果Base64（不换行），
 * 服务端用同一密钥解密
 */
public class AESUtils {

    public static String encryptJava(String content, String key) {
        try {
            // The key's UTF-8 bytes are used directly, so their length must be 16, 24 or 32 or
            // init fails; a 16-character ASCII key gives AES-128.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            // Padding always adds bytes: 10 bytes of text become one 16-byte block (24 Base64
            // characters), and 16 bytes become 32 (44 characters).
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as a bad key length, is rethrown unchecked, so callers never get a
            // null result.
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }
}
