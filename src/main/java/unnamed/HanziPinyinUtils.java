/*
 * Maps characters to pinyin strings: the offset from U+4E00 selects one of three packed tables,
 * whose 9-bit code indexes PinyinTables.PINYIN.
 */
package unnamed;

public final class HanziPinyinUtils {
    public static int getPinyinCode(char c) {
        // offset from U+4E00, the first character covered by the tables
        int offset = c - 19968;
        // Offsets 0 to 6999 use the low table, 7000 to 13999 the mid table at offset minus 7000,
        // and all others the high table at offset minus 14000; offset 7005 reads mid entry 5.
        if (offset < 0 || offset >= 7000) {
            if (7000 <= offset && offset < 14000) {
                return bit2short(PinyinCodeTableMid.HIGH_BITS, PinyinCodeTableMid.LOW_BYTES, offset - 7000);
            }
            return bit2short(PinyinCodeTableHigh.HIGH_BITS, PinyinCodeTableHigh.LOW_BYTES, offset - 14000);
        }
        return bit2short(PinyinCodeTableLow.HIGH_BITS, PinyinCodeTableLow.LOW_BYTES, offset);
    }

    public static boolean isHanzi(char c) {
        // Code 12295 counts as hanzi without a table lookup and maps to "LING".
        return ('一' <= c && c <= '龥' && getPinyinCode(c) > 0) || 12295 == c;
    }

    public static String toPinyin(char c) {
        if (isHanzi(c)) {
            return c == 12295 ? "LING" : PinyinTables.PINYIN[getPinyinCode(c)];
        } else {
            return String.valueOf(c);
        }
    }

    // Low 8 bits come from lowBytes, the 9th bit from the packed highBits flags.
    public static short bit2short(byte[] highBits, byte[] lowBytes, int pinyinBits) {
        // For example, index 10 takes lowBytes[10] and tests highBits[1] with BIT_MASKS[2], giving
        // a value from 0 to 511.
        int pinyinIndex = pinyinBits / 8;
        int i = pinyinBits % 8;
        pinyinBits = lowBytes[pinyinBits] & 255;
        if ((highBits[pinyinIndex] & PinyinTables.BIT_MASKS[i]) != 0) {
            pinyinBits += 256;
        }
        return (short) pinyinBits;
    }
}
