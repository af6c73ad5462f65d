package unnamed;

/**
 * An image decoded from its encoded bytes.
 */
public interface DecodedImage {
}
