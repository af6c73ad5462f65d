/*
 * Lazily builds one AnimationFactory by loading an implementation class by name and calling its
 * four-argument constructor reflectively. The result is cached in static fields. Any Throwable
 * from lookup or construction is caught and dropped, which leaves factory null and initialized
 * false, so the next call tries again with that call's arguments.
 */
package unnamed;

import java.lang.reflect.Constructor;

public class AnimatedFactoryLoader {

    public static AnimationFactory factory;
    public static boolean initialized = false;

    public static AnimationFactory createAnimatedFactory(BitmapProvider platformBitmapFactory, DrawableFactoryProvider animatedDrawableFactoryProvider, ImageMemoryCache<ImageCacheKey, DecodedImage> imageCache, boolean debugWebpmageFileDecode) {
        if (!initialized) {
            try {
                Class<?> cls = Class.forName("com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl");
                Constructor<?> constructor = cls.getConstructor(BitmapProvider.class, DrawableFactoryProvider.class, ImageMemoryCache.class, boolean.class);
                factory = (AnimationFactory) constructor.newInstance(platformBitmapFactory, animatedDrawableFactoryProvider, imageCache, debugWebpmageFileDecode);
            } catch (Throwable e) {
            }
            // Only a non-null factory marks the loader as done; after that, later calls return the
            // cached factory and ignore their arguments.
            if (factory != null) {
                initialized = true;
            }
        }
        return factory;
    }
}
