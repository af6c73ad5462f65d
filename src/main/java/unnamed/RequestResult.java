package unnamed;

/**
 * The result of one downloader request.
 */
public interface RequestResult {
}
