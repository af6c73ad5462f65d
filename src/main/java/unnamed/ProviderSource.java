/*
 * Supplies a ProvidedInstance each time get is called.
 */
package unnamed;

public interface ProviderSource {

    ProvidedInstance get();
}
