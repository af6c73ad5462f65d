/*
 * Holds the request's source URI and its requested width and height, all final once built.
 */
package unnamed;

import android.net.Uri;

import java.io.File;

/**
 * What image a request asks for, and at what size.
 */
public class ImageRequest {

    public final Uri sourceUri;
    public final int width;
    public final int height;

    public ImageRequest(Uri sourceUri, int width, int height) {
        this.sourceUri = sourceUri;
        this.width = width;
        this.height = height;
    }

    public Uri getSourceUri() {
        return sourceUri;
    }

    public File getSourceFile() {
        // Only the path part of the URI becomes the file path, so the scheme, host and query are
        // dropped; for example, a file URI with path /sdcard/a.jpg gives the file /sdcard/a.jpg.
        return new File(sourceUri.getPath());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
