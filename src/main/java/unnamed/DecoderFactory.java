/*
 * Builds a DecodedImage from an EncodedImage, bits per pixel, region and config.
 */
package unnamed;

public interface DecoderFactory {

    public DecodedImage create(
            EncodedImage encodedImage,
            int bitsPerPixel,
            ImageRegion region,
            DecodeConfig config);
}
