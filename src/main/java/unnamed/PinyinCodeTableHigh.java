package unnamed;

/**
 * Pinyin codes of the characters at offsets 14000 to the end from U+4E00 (see PinyinTables).
 */
public final class PinyinCodeTableHigh {
    public static final byte[] HIGH_BITS = PinyinTables.highBits(14000, PinyinTables.CODES.length);
    public static final byte[] LOW_BYTES = PinyinTables.lowBytes(14000, PinyinTables.CODES.length);
}
