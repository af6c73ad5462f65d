package unnamed;

/**
 * Turns a Stream of one element type into a StreamSource of another.
 */
public interface Transformer<Upstream, Downstream> {

    /**
     * Transforms the upstream into a new source.
     *
     * @param upstream the upstream to transform
     * @return the transformed source
     */
    StreamSource<Downstream> transform(Stream<Upstream> upstream);
}
