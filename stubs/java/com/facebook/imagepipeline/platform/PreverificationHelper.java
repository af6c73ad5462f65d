package com.facebook.imagepipeline.platform;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

/**
 * Stand-in for the image library's PreverificationHelper (its artifact also holds a
 * DalvikPurgeableDecoder typed for the library's own references): says whether a config asks for a
 * hardware bitmap.
 */
@TargetApi(26)
public class PreverificationHelper {

    public boolean shouldUseHardwareBitmapConfig(Bitmap.Config config) {
        return config == Bitmap.Config.HARDWARE;
    }
}
