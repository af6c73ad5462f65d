package unnamed;

/**
 * Gives the value of one HTTP header when the headers are built.
 */
public interface HeaderFactory {
    String getValue();
}
