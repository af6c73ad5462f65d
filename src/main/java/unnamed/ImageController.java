package unnamed;

/**
 * Controls one image: its dependencies, settings and the supplier of its image source.
 */
public class ImageController<A, B> {

    public final ControllerDependencies dependencies;
    public final Config config;
    public final DataSourceSupplier<ImageSource> dataSourceSupplier;

    public ImageController(ControllerDependencies dependencies, Config config, DataSourceSupplier<ImageSource> dataSourceSupplier) {
        this.dependencies = dependencies;
        this.config = config;
        this.dataSourceSupplier = dataSourceSupplier;
    }

    /**
     * Settings of a controller.
     */
    public static class Config {
    }
}
