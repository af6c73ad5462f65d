package unnamed;

/**
 * A refresh layout's header.
 */
public interface RefreshHeader {
}
