package unnamed;

/**
 * How an image is decoded.
 */
public interface DecodeConfig {
}
