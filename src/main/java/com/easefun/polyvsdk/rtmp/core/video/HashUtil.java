/*
 * Hashes a string with MD5 or SHA-256 and renders the digest as lowercase hex, two characters per
 * byte. The two methods differ only in the algorithm name. The text is encoded with the platform
 * default charset, and a null text throws NullPointerException.
 */
package com.easefun.polyvsdk.rtmp.core.video;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class HashUtil {
    /**
     * 字符串进行MD5加密，返回加密后的字符串，该加密后的字符串不可被解密
     *
     * @param text 需要加密的字符串
     * @return MD5加密后的字符串
     */
    static String md5Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes());
            StringBuilder hexString = new StringBuilder();

            for (byte aByte : bytes) {
                // OR-ing 0x100 forces three hex digits, so a small byte keeps its leading zero.
                // For example, byte 0x0A becomes 0x10A, which gives "10a" and then the substring
                // "0a".
                String hex = Integer.toHexString(0xFF & aByte | 0x100).substring(1, 3);
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // If the algorithm is unavailable, the method returns an empty string instead of
            // throwing.
            return "";
        }
    }

    /**
     * 字符串进行sha256加密，返回加密后的字符串，该加密后的字符串不可被解密
     *
     * @param text 需要加密的字符串
     * @return sha256加密后的字符串
     */
    static String sha256Hex(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = digest.digest(text.getBytes());
            StringBuilder hexString = new StringBuilder();

            for (byte aByte : bytes) {
                String hex = Integer.toHexString(0xFF & aByte | 0x100).substring(1, 3);
                hexString.append(hex);
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
