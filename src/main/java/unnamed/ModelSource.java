package unnamed;

/**
 * Where a model loader factory finds the loaders it builds on.
 */
public interface ModelSource {
}
