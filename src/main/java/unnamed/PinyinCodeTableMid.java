package unnamed;

/**
 * Pinyin codes of the characters at offsets 7000 to 14000 from U+4E00 (see PinyinTables).
 */
public final class PinyinCodeTableMid {
    public static final byte[] HIGH_BITS = PinyinTables.highBits(7000, 14000);
    public static final byte[] LOW_BYTES = PinyinTables.lowBytes(7000, 14000);
}
