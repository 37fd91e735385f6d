package de.peltezo.lib.utils;

import java.security.MessageDigest;

/**
 * Simple utility class for calculating the md5 hash of an input.
 */
final class MD5Hash {
    /**
     * Returns the MD5 hash as a hex string.
     */
    static String md5Hash(String input) {
        // Null input and a failed digest both yield an empty string rather than null.
        if (input == null) {
            return "";
        }

        byte[] intArray = md5Hash(input.getBytes());

        if (intArray == null) {
            return "";
        }

        String result = "";
        try {
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < intArray.length; i++) {
                // Each byte is masked to 0..255 and printed without padding, so 0x0A becomes "a",
                // and the result can be shorter than 32 characters.
                hexString.append(Integer.toHexString(0xFF & intArray[i]));
            }
            result = hexString.toString();
        } catch (Exception e) {
            // Really shouldn't happen.
        }
        return result;
    }

    /**
     * Returns the MD5 hash as a byte array.
     */
    static byte[] md5Hash(byte[] input) {
        byte[] result = null;
        try {
            // MD5 is always present on Android, so the catch is not expected to run; if it did,
            // null is returned.
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(input);
            result = messageDigest.digest();
        } catch (Exception e) {
            // Really shouldn't happen.
        }
        return result;
    }
}
