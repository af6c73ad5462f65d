package unnamed;

/**
 * ImageFormats under the name the transcoder uses.
 */
public class DefaultImageFormats extends ImageFormats {
}
