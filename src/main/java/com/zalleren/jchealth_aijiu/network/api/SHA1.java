/*
 * Hashes UTF-8 text with MD5 or SHA-1 through one shared helper that returns the digest as
 * lowercase hex.
 */
package com.zalleren.jchealth_aijiu.network.api;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具：密码用 MD5，请求签名用 SHA-1，都输出小写十六进制
 */
public class SHA1 {

    /** 密码摘要，32 位小写 */
    public static String md5Encoder(String text) {
        return hex("MD5", text);
    }

    /** 请求签名，40 位小写 */
    public static String encode(String text) {
        return hex("SHA-1", text);
    }

    private static String hex(String algorithm, String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8))) {
                // b & 0xff lifts the signed byte into 0..255, so -1 prints as ff, and %02x pads
                // 0x0a to 0a, keeping two characters per byte.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both algorithms are required of every Java platform, so this unchecked rethrow is
            // not expected to fire.
            throw new IllegalStateException(e);
        }
    }
}
