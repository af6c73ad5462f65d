package unnamed;

/**
 * How complete and good an encoded image is.
 */
public interface QualityInfo {
}
