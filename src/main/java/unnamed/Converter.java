/*
 * Maps a cached int and a NetworkQuality to a new int value.
 */
package unnamed;

public interface Converter {
    int convert(int cached,NetworkQuality networkQuality);
}
