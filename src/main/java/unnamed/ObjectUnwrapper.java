package unnamed;

public class ObjectUnwrapper {
    /**
     * A Character as it is, a string of one character as that character, an empty string as null.
     */
    public static Character castToChar(Object value) {
        if (value instanceof Character) {
            return (Character) value;
        }
        if (value instanceof String && ((String) value).length() <= 1) {
            String text = (String) value;
            return text.isEmpty() ? null : text.charAt(0);
        }
        throw new IllegalArgumentException("can not cast to char, value : " + value);
    }
}
