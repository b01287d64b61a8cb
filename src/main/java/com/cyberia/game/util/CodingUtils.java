/*
 * Converts bytes to uppercase hexadecimal text, two characters per byte.
 */
package com.cyberia.game.util;

public class CodingUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转十六进制字符串（大写）
     */
    public static String bin2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0x0F after the shift drops sign extension, so byte -1 gives "FF" rather
            // than a negative index.
            sb.append(HEX[(b >> 4) & 0x0F]);
            sb.append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
