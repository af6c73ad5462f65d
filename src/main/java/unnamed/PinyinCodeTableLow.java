package unnamed;

/**
 * Pinyin codes of the characters at offsets 0 to 7000 from U+4E00 (see PinyinTables).
 */
public final class PinyinCodeTableLow {
    public static final byte[] HIGH_BITS = PinyinTables.highBits(0, 7000);
    public static final byte[] LOW_BYTES = PinyinTables.lowBytes(0, 7000);
}
