package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.ResourceReleaser;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Mutable bitmaps to decode into: get reuses a released bitmap of at least the size asked for,
 * or makes one.
 */
public class BitmapPool implements ResourceReleaser<Bitmap> {

    public final LinkedList<Bitmap> free = new LinkedList<>();

    public synchronized Bitmap get(int sizeInBytes) {
        for (Iterator<Bitmap> it = free.iterator(); it.hasNext(); ) {
            Bitmap bitmap = it.next();
            if (bitmap.getAllocationByteCount() >= sizeInBytes) {
                it.remove();
                return bitmap;
            }
        }
        return Bitmap.createBitmap(1, (int) Math.ceil(sizeInBytes / 2.0), Bitmap.Config.RGB_565);
    }

    @Override
    public synchronized void release(Bitmap bitmap) {
        if (bitmap.isMutable() && !bitmap.isRecycled() && !free.contains(bitmap)) {
            free.add(bitmap);
        }
    }
}
