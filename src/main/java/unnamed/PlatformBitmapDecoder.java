/*
 * Decodes encoded images into Bitmaps that are reused from a BitmapPool and handed back to that
 * pool when released. getDecodeOptions first reads only the image bounds. decodeFromStream then
 * takes a pooled bitmap sized by the subclass's getBitmapSize, borrows a shared temp buffer, and
 * decodes either a region or the full image into that bitmap. Both public entry points retry once
 * with ARGB_8888 when a lower-memory config throws. The sampled variant also trims or completes
 * the JPEG data before decoding.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.util.Pools;

import com.facebook.common.logging.FLog;
import com.facebook.common.streams.LimitedInputStream;
import com.facebook.common.streams.TailAppendingInputStream;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.platform.PreverificationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Common superclass for PlatformDecoder implementations which get their bitmaps from BitmapPool.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public abstract class PlatformBitmapDecoder implements PlatformDecoder {
  public static final Class<?> TAG = PlatformBitmapDecoder.class;
  /**
   * JPEG end-of-image marker, appended to streams whose data stops before the marker so the
   * decoder sees a finished JPEG.
   */
  public static final byte[] JPEG_EOI_MARKER = new byte[] {(byte) 0xFF, (byte) 0xD9};

  public final BitmapPool mBitmapPool;
  /**
   * Shared temporary decode buffers; each decode borrows one for inTempStorage and returns it when
   * done.
   */
  public final Pools.SynchronizedPool<ByteBuffer> mDecodeBuffers;
  /**
   * Created only on Android O and newer; null elsewhere, so the hardware-config check below is off
   * on older releases.
   */
  public final PreverificationHelper mPreverificationHelper
      = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new PreverificationHelper() : null;

  /**
   * @param bitmapPool bitmap pool to use for getting Bitmaps.
   * @param maxNumThreads Number of shared buffers to allocate.
   * @param decodeBuffers pool to keep shared decode buffers in.
   */
  public PlatformBitmapDecoder(
      BitmapPool bitmapPool,
      int maxNumThreads,
      Pools.SynchronizedPool decodeBuffers) {
    mBitmapPool = bitmapPool;
    mDecodeBuffers = decodeBuffers;
    // Seeds the pool with one 16 KB buffer per thread; for example, maxNumThreads 4 puts four
    // buffers in before any decode runs.
    for (int i = 0; i < maxNumThreads; ++i) {
      mDecodeBuffers.release(ByteBuffer.allocate(16384));
    }
  }

  @Override
  public CloseableReference<Bitmap> decodeFromEncodedImage(
      final EncodedImage encodedImage,
      final Bitmap.Config bitmapConfig,
      @Nullable final Rect regionToDecode,
      final boolean bitmapTransformationRequired) {
    BitmapFactory.Options options = getDecodeOptions(encodedImage, bitmapConfig);

    // The retry passes ARGB_8888, so this flag is false inside the retried call and a second
    // failure is rethrown instead of recursing again.
    boolean retryOnFail = options.inPreferredConfig != Bitmap.Config.ARGB_8888;
    try {
      return decodeFromStream(
          encodedImage.getInputStream(), options, regionToDecode, bitmapTransformationRequired);
    } catch (RuntimeException re) {
      if (retryOnFail) {
        return decodeFromEncodedImage(
            encodedImage, Bitmap.Config.ARGB_8888, regionToDecode, bitmapTransformationRequired);
      }
      throw re;
    }
  }

  @Override
  public CloseableReference<Bitmap> decodeSampledFromEncodedImage(
      final EncodedImage encodedImage,
      final Bitmap.Config bitmapConfig,
      @Nullable final Rect regionToDecode,
      final int length,
      final boolean bitmapTransformationRequired) {
    // Checks the first length bytes for the end marker before the stream is wrapped.
    boolean isJpegComplete = encodedImage.endsWithJpegEoi(length);
    BitmapFactory.Options options = getDecodeOptions(encodedImage, bitmapConfig);

    InputStream jpegDataStream = encodedImage.getInputStream();
    Preconditions.checkNotNull(jpegDataStream);
    // Trims the stream when the image holds more data than length; for example, a 50000-byte image
    // with length 30000 is decoded from its first 30000 bytes only.
    if (encodedImage.getSize() > length) {
      jpegDataStream = new LimitedInputStream(jpegDataStream, length);
    }
    if (!isJpegComplete) {
      jpegDataStream = new TailAppendingInputStream(jpegDataStream, JPEG_EOI_MARKER);
    }
    boolean retryOnFail = options.inPreferredConfig != Bitmap.Config.ARGB_8888;
    try {
      CloseableReference<Bitmap> bit = decodeFromStream(
          jpegDataStream, options, regionToDecode, bitmapTransformationRequired);
      return bit;
    } catch (RuntimeException ex) {
      if (retryOnFail) {
        // When unable to decode using a low-memory configuration, retry with the standard
        // configuration.
        return decodeSampledFromEncodedImage(
            encodedImage,
            Bitmap.Config.ARGB_8888,
            regionToDecode,
            length,
            bitmapTransformationRequired);
      }
      throw ex;
    }
  }

  /**
   * @param inputStream the stream to read from.
   * @param options the options to use when decoding.
   * @param regionToDecode the region to decode
   * @return the decoded bitmap reference.
   */
  public final CloseableReference<Bitmap> decodeFromStream(
      final InputStream inputStream,
      final BitmapFactory.Options options,
      @Nullable final Rect regionToDecode,
      final boolean bitmapTransformationRequired) {
    Preconditions.checkNotNull(inputStream);
    // Bounds come from getDecodeOptions. For a region, the target size is the region divided by
    // the sample size; for example, a 400x300 region at inSampleSize 2 gives 200x150.
    int width = options.outWidth;
    int height = options.outHeight;
    if (regionToDecode != null) {
      width = regionToDecode.width() / options.inSampleSize;
      height = regionToDecode.height() / options.inSampleSize;
    }
    // Preverification runs only on O and newer when the helper exists, and it decides from the
    // requested config alone.
    boolean requiresHardwareConfig = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        && mPreverificationHelper != null
        && mPreverificationHelper.shouldUseHardwareBitmapConfig(options.inPreferredConfig);
    final Bitmap bitmap;
    if (regionToDecode == null && requiresHardwareConfig) {
      // Hardware bitmaps are immutable and are not taken from the pool.
      options.inMutable = false;
      bitmap = null;
    } else {
      if (regionToDecode != null && requiresHardwareConfig) {
        // Region decoding goes into a pooled ARGB_8888 bitmap instead of a hardware one.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
      }
      // The subclass turns the dimensions and config into a byte count, and the pool is asked for
      // a bitmap of that size.
      final int sizeInBytes = getBitmapSize(width, height, options);
      bitmap = mBitmapPool.get(sizeInBytes);
      if (bitmap == null) {
        throw new NullPointerException("BitmapPool.get returned null");
      }
    }
    // Tells the decoder to write into the pooled bitmap; on the hardware path it is null, so the
    // decoder allocates its own.
    options.inBitmap = bitmap;

    // When a transformation will follow, decoding targets sRGB on O and newer.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmapTransformationRequired) {
      options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
    }
    // Falls back to a fresh 16 KB buffer when all pooled ones are taken; the finally block returns
    // the buffer to the pool either way.
    ByteBuffer encodedBytesArrayBuffer = mDecodeBuffers.acquire();
    if (encodedBytesArrayBuffer == null) {
      encodedBytesArrayBuffer = ByteBuffer.allocate(16384);
    }
    Bitmap bitmapToReturn = null;
    try {
      options.inTempStorage = encodedBytesArrayBuffer.array();
      // Region decoding needs the pooled bitmap, which is first reconfigured to the region's
      // sampled size. If the region decoder throws IOException, bitmapToReturn stays null and the
      // full image is decoded below.
      if (regionToDecode != null && bitmap != null) {
        BitmapRegionDecoder bitmapRegionDecoder = null;
        try {
          bitmap.reconfigure(width, height, options.inPreferredConfig);
          bitmapRegionDecoder = BitmapRegionDecoder.newInstance(inputStream, true);
          bitmapToReturn = bitmapRegionDecoder.decodeRegion(regionToDecode, options);
        } catch (IOException exception) {
          FLog.w(
              TAG,
              "Could not decode region %s, decoding full bitmap instead.",
              regionToDecode);
        } finally {
          if (bitmapRegionDecoder != null) {
            // Frees the region decoder's native resources whether or not decoding succeeded.
            bitmapRegionDecoder.recycle();
          }
        }
      }
      if (bitmapToReturn == null) {
        bitmapToReturn = BitmapFactory.decodeStream(inputStream, null, options);
      }
    } catch (IllegalArgumentException e) {
      // The pooled bitmap goes back to the pool first. Then the stream is rewound and decoded with
      // default options. That result is not pooled, so it is released through SimpleBitmapReleaser. If
      // reset fails, the original exception is rethrown.
      if (bitmap != null) {
        mBitmapPool.release(bitmap);
      }
      try {
        inputStream.reset();
        Bitmap fallbackBitmap = BitmapFactory.decodeStream(inputStream);
        if (fallbackBitmap != null) {
          return CloseableReference.of(fallbackBitmap, SimpleBitmapReleaser.getInstance());
        }
      } catch (IOException ioException) {
        // Fall through and rethrow the original exception.
      }

      throw e;
    } catch (RuntimeException re) {
      // Any other runtime failure puts the pooled bitmap back before rethrowing, so it is not lost
      // from the pool.
      if (bitmap != null) {
        mBitmapPool.release(bitmap);
      }
      throw re;
    } finally {
      mDecodeBuffers.release(encodedBytesArrayBuffer);
    }

    // The decoder must have written into the pooled bitmap. If it returned a different one, the
    // pooled bitmap is released, the new one is recycled, and decoding fails.
    if (bitmap != null && bitmap != bitmapToReturn) {
      mBitmapPool.release(bitmap);
      bitmapToReturn.recycle();
      throw new IllegalStateException();
    }
    // The pool becomes the releaser, so closing the reference hands the bitmap back to it.
    return CloseableReference.of(bitmapToReturn, mBitmapPool);
  }

  public static BitmapFactory.Options getDecodeOptions(
      final EncodedImage encodedImage,
      final Bitmap.Config bitmapConfig) {
    // Two passes: a bounds-only decode first fills outWidth and outHeight, then the options are
    // switched over to a real decode.
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inSampleSize = encodedImage.getSampleSize();

    options.inJustDecodeBounds = true;
    // fill outWidth and outHeight
    BitmapFactory.decodeStream(encodedImage.getInputStream(), null, options);
    // A value of -1 means the bounds pass could not read the image, which is reported as
    // IllegalArgumentException.
    if (options.outWidth == -1 || options.outHeight == -1) {
      throw new IllegalArgumentException();
    }

    options.inJustDecodeBounds = false;
    options.inDither = true;
    options.inPreferredConfig = bitmapConfig;
    // The decoded bitmap is made mutable because inBitmap reuse requires mutable bitmaps.
    options.inMutable = true;
    return options;
  }

  /**
   * Returns the byte size of a bitmap with these dimensions under options.inPreferredConfig;
   * decodeFromStream uses it to ask the pool for a matching bitmap.
   */
  public abstract int getBitmapSize(int width, int height, BitmapFactory.Options options);
}
