package unnamed;

import com.facebook.common.internal.Supplier;

/**
 * Controls one image: its dependencies, settings and the supplier of its image source.
 */
public class ImageController<A, B> {

    public ImageController(ControllerDependencies dependencies, Config config, Supplier<ImageSource> dataSourceSupplier) {
    }

    /**
     * Settings of a controller.
     */
    public static class Config {
    }
}
