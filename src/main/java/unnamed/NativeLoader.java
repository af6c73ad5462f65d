package unnamed;

import android.os.Build;

import com.facebook.soloader.SoLoader;

public class NativeLoader {
  /**
   * loaded is set only after both loads return, so if native-imagetranscoder throws, the next call
   * retries.
   */
  public static boolean loaded;

  public static synchronized void loadLibraries() {
    if (!loaded) {
      // On Jelly Bean and older the JPEG library is loaded first; a failure here is ignored
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
        try {
          SoLoader.loadLibrary("fb_jpegturbo");
        } catch (UnsatisfiedLinkError ignored) {
        }
      }
      SoLoader.loadLibrary("native-imagetranscoder");
      loaded = true;
    }
  }

}
