package unnamed;

/**
 * The header a loader factory creates for a refresh layout.
 */
public interface RefreshLoader {
}
