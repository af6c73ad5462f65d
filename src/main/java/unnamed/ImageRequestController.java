package unnamed;

/**
 * Keeps what the data source of its current request delivered: progress, the image or the
 * failure. Deliveries for another request are dropped and their data source closed.
 */
public class ImageRequestController {

    public final String id;
    public float progress;
    public Object image;
    public Throwable failure;

    public ImageRequestController(String id) {
        this.id = id;
    }

    public static void onProgressUpdate(ImageRequestController c, String id, DataSource dataSource, float progress, boolean isFinished) {
        if (c.id.equals(id) && !isFinished) {
            c.progress = progress;
        }
    }

    public static void onFailure(ImageRequestController c, String id, DataSource dataSource, Throwable throwable, boolean isFinished) {
        if (c.id.equals(id) && isFinished) {
            c.failure = throwable;
        }
        dataSource.close();
    }

    public static void onNewResult(ImageRequestController c, String id, DataSource dataSource, Object image, float progress, boolean isFinished, boolean isPrefetch, boolean wasImageFromCache) {
        if (!c.id.equals(id)) {
            dataSource.close();
            return;
        }
        c.image = image;
        c.progress = progress;
    }
}
