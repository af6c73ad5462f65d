package unnamed;

/**
 * How a drawable is fitted into its bounds.
 */
public interface ScaleType {
}
