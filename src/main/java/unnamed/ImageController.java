package unnamed;

/**
 * Controls one image: its dependencies, settings and the supplier of its image source.
 */
public class ImageController<A, B> {

    public ImageController(ControllerDependencies dependencies, Config config, DataSourceSupplier<ImageSource> dataSourceSupplier) {
    }

    /**
     * Settings of a controller.
     */
    public static class Config {
    }
}
