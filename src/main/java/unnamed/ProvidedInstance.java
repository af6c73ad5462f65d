package unnamed;

/**
 * What a provider source hands out.
 */
public interface ProvidedInstance {
}
