/*
 * Re-encodes an image through Android's Bitmap API. The encoded data is decoded with a sample size
 * from DownsampleUtil, rotated by the EXIF-derived matrix when one exists, and compressed to the
 * output format onto the given stream. Resizing happens only when it was enabled at construction.
 * canTranscode is true only when that downsampling would shrink the image, and transcode reports
 * success versus no-resizing from the same sample size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.support.annotation.Nullable;

import com.facebook.common.logging.FLog;
import com.facebook.imagepipeline.transcoder.JpegTranscoderUtils;
import com.facebook.imagepipeline.transcoder.TranscodeStatus;

import java.io.OutputStream;

/**
 * Transcodes images using Android's Bitmap API.
 */
public class SimpleImageTranscoder implements Transcoder {

  private final static String TAG = "SimpleImageTranscoder";

  public final boolean mResizingEnabled;
  /**
   * Upper bound passed to DownsampleUtil when it chooses a sample size.
   */
  public final int mMaxBitmapSize;

  /**
   * @param resizingEnabled whether to enable Bitmap resizing during transcoding
   * @param maxBitmapSize  maximum size for a Bitmap that will be created
   */
  public SimpleImageTranscoder(boolean resizingEnabled, int maxBitmapSize) {
    mResizingEnabled = resizingEnabled;
    mMaxBitmapSize = maxBitmapSize;
  }

  @Override
  public TranscodeResult transcode(
      EncodedImage inputImage,
      final OutputStream outputStream,
      @Nullable EncodeOptions encodeOptions,
      @Nullable ResizeOptions resizeOptions,
      ImageFormat outputImageFormat,
      @Nullable Integer quality) {

    // A missing quality or missing encode options fall back to the library defaults, so the steps
    // below never see null for either.
    quality = (quality == null) ? JpegTranscoderUtils.DEFAULT_JPEG_QUALITY : quality;
    encodeOptions = (encodeOptions == null)
        ? EncodeOptions.getDefaults()
        : encodeOptions;
    int sampleSize = calculateSampleSize(inputImage, encodeOptions, resizeOptions);

    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sample size of n keeps about every n-th pixel in each direction; for example, 2 turns a
    // 4000x3000 image into 2000x1500.
    options.inSampleSize = sampleSize;
    Bitmap inputBitmap;
    try {
      inputBitmap = BitmapFactory.decodeStream(
          inputImage.getInputStream(),
          null,
          options);
    } catch (java.lang.OutOfMemoryError e) {
      FLog.e(TAG, "Out-Of-Memory during transcode", e);
      return new TranscodeResult(TranscodeStatus.TRANSCODING_ERROR);
    }
    // decodeStream returns null when the data cannot be decoded, and that is reported as an error
    // result rather than thrown.
    if (inputBitmap == null) {
      FLog.e(TAG, "Couldn't decode the EncodedImage InputStream ! ");
      return new TranscodeResult(TranscodeStatus.TRANSCODING_ERROR);
    }
    // A null matrix means no rotation or flip is needed, so the decoded bitmap is compressed as it
    // is.
    Matrix transformationMatrix = ExifUtils.getRotationMatrix(inputImage, encodeOptions);
    Bitmap transformedBitmap = inputBitmap;
    try {
      if (transformationMatrix != null) {
        transformedBitmap = Bitmap.createBitmap(
            inputBitmap,
            0,
            0,
            inputBitmap.getWidth(),
            inputBitmap.getHeight(),
            transformationMatrix,
            false);
      }
      transformedBitmap.compress(getCompressFormat(outputImageFormat), quality, outputStream);

      // 0 when the image was downsampled, 1 otherwise; 2 marks a failure.
      int transcodeStatus = sampleSize > 1
          ? TranscodeStatus.TRANSCODING_SUCCESS
          : TranscodeStatus.TRANSCODING_NO_RESIZING;
      return new TranscodeResult(transcodeStatus);
    } catch (java.lang.OutOfMemoryError e) {
      FLog.e(TAG, "Out-Of-Memory during transcode", e);
      return new TranscodeResult(TranscodeStatus.TRANSCODING_ERROR);
    } finally {
      // Once decoding has succeeded, both bitmaps are recycled on every path, including
      // out-of-memory failures.
      transformedBitmap.recycle();
      inputBitmap.recycle();
    }
  }

  @Override
  public boolean canTranscode(
      EncodedImage inputImage,
      @Nullable EncodeOptions encodeOptions,
      @Nullable ResizeOptions resizeOptions) {
    EncodeOptions resolvedEncodeOptions = (encodeOptions == null)
        ? EncodeOptions.getDefaults()
        : encodeOptions;
    // True only when resizing is on and the computed sample size exceeds 1; a sample size of 1
    // means the image would pass through unchanged.
    return mResizingEnabled
        && calculateSampleSize(inputImage, resolvedEncodeOptions, resizeOptions) > 1;
  }

  @Override
  public boolean supportsFormat(ImageFormat format) {
    // Only WebP and JPEG input formats are accepted.
    return format == ImageFormats.WEBP || format == ImageFormats.JPEG;
  }

  @Override
  public String getName() {
    return TAG;
  }

  public final int calculateSampleSize(
      EncodedImage inputImage,
      EncodeOptions encodeOptions,
      @Nullable ResizeOptions resizeOptions) {
    // With resizing off the sample size is always 1, so transcode never downsamples and reports no
    // resizing.
    return !mResizingEnabled
        ? 1
        : DownsampleUtil.computeSampleSize(
            encodeOptions, resizeOptions, inputImage, mMaxBitmapSize);
  }

  /**
   * Null and JPEG give JPEG, PNG gives PNG, WebP formats give WEBP on Ice Cream Sandwich and
   * newer, and anything else falls back to JPEG.
   */
  public static Bitmap.CompressFormat getCompressFormat(ImageFormat format) {
    if (format == null) {
      return Bitmap.CompressFormat.JPEG;
    } else if (format == ImageFormats.JPEG) {
      return Bitmap.CompressFormat.JPEG;
    } else if (format == ImageFormats.PNG) {
      return Bitmap.CompressFormat.PNG;
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
        && ImageFormats.isWebpFormat(format)) {
      return Bitmap.CompressFormat.WEBP;
    }
    return Bitmap.CompressFormat.JPEG;
  }
}
