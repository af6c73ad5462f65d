package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;

/**
 * The pinyin of U+4E00..U+9FA5, built from pinyin4j: PINYIN lists each reading once (index 0 is "none"), and the
 * code tables hold each character's index into it in 9 bits, the low 8 in a byte and the 9th in a bit set.
 */
public final class PinyinTables {
    public static final byte[] BIT_MASKS = {1, 2, 4, 8, 16, 32, 64, (byte) 128};
    public static final String[] PINYIN;
    static final int[] CODES = new int['龥' - '一' + 1];

    static {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        List<String> pinyin = new ArrayList<>();
        pinyin.add("");
        for (int i = 0; i < CODES.length; i++) {
            try {
                String[] readings = PinyinHelper.toHanyuPinyinStringArray((char) ('一' + i), format);
                if (readings != null && readings.length > 0) {
                    int code = pinyin.indexOf(readings[0]);
                    if (code < 0) {
                        code = pinyin.size();
                        pinyin.add(readings[0]);
                    }
                    CODES[i] = code;
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                throw new IllegalStateException(e);
            }
        }
        PINYIN = pinyin.toArray(new String[0]);
    }

    /** The 9th bits of the codes from offset from to to, eight to a byte. */
    static byte[] highBits(int from, int to) {
        byte[] bits = new byte[(to - from + 7) / 8];
        for (int i = from; i < to; i++) {
            if (CODES[i] > 255) {
                bits[(i - from) / 8] |= BIT_MASKS[(i - from) % 8];
            }
        }
        return bits;
    }

    /** The low 8 bits of the codes from offset from to to. */
    static byte[] lowBytes(int from, int to) {
        byte[] bytes = new byte[to - from];
        for (int i = from; i < to; i++) {
            bytes[i - from] = (byte) CODES[i];
        }
        return bytes;
    }
}
