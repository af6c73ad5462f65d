/*
 * Static byte-array helpers: ASCII encoding of a string, a prefix test, and a search for the first
 * occurrence of a pattern within a bounded part of a buffer.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public class ByteUtils {

    public static byte[] encodeAscii(String text) {
        Preconditions.checkNotNull(text);

        try {
            return text.getBytes("ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("ASCII not found!", e);
        }
    }

    /**
     * Compares byte by byte from index 0; an empty prefix matches any data, and a prefix longer
     * than data never matches.
     */
    public static boolean startsWith(byte[] data, byte[] prefix) {
        Preconditions.checkNotNull(data);
        Preconditions.checkNotNull(prefix);

        if (prefix.length > data.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the first dataLength bytes of data and the first patternLength bytes of pattern are
     * considered; returns the start index of the first match, or -1.
     */
    public static int indexOf(byte[] data, int dataLength, byte[] pattern, int patternLength) {
        Preconditions.checkNotNull(data);
        Preconditions.checkNotNull(pattern);

        if (patternLength > dataLength) {
            return -1;
        }
        final byte firstByte = pattern[0];
        final int max = dataLength - patternLength;

        for (int i = 0; i <= max; i++) {
            /* Look for first byte */
            if (data[i] != firstByte) {
                // Advances i to the next position holding the pattern's first byte, or past max if
                // there is none.
                while (++i <= max && data[i] != firstByte) {
                    // skip through byte comparison for first byte
                }
            }
            /* Verify all bytes */
            if (i <= max) {
                int j = i + 1;
                // end is i + patternLength; e.g. data "abcab", pattern "ca", lengths 5 and 2: max
                // is 3, i skips to 2, j goes from 3 to 4 as data[3] matches pattern[1], j equals
                // end, so 2 is returned.
                final int end = j + patternLength - 1;
                for (int k = 1; j < end && data[j] == pattern[k]; j++, k++) {
                    // skip until inner pattern match ends.
                }
                if (j == end) {
                    return i;
                }
            }
        }
        return -1;
    }


}
