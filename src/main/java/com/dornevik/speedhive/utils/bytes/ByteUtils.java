package com.dornevik.speedhive.utils.bytes;

/**
 * Conversions between byte arrays and hexadecimal text (two upper-case digits per byte, no
 * separators).
 */
public final class ByteUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    /**
     * For example {0x01, (byte) 0xAB} gives "01AB". A null array gives null.
     */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) return null;
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 0xff;
            chars[i * 2] = HEX_DIGITS[value >>> 4];
            chars[i * 2 + 1] = HEX_DIGITS[value & 0x0f];
        }
        return new String(chars);
    }

    /**
     * Reads two hex digits per byte, in either case, e.g. "01ab" gives {0x01, (byte) 0xAB}.
     * A null text gives null; an odd length or a character that is no hex digit throws
     * IllegalArgumentException.
     */
    public static byte[] hexStringToByteArray(String hex) {
        if (hex == null) return null;
        int length = hex.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Hex string must have an even length");
        }
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            int high = Character.digit(hex.charAt(i), 16);
            int low = Character.digit(hex.charAt(i + 1), 16);
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("Invalid hex character");
            }
            bytes[i / 2] = (byte) ((high << 4) + low);
        }
        return bytes;
    }
}
