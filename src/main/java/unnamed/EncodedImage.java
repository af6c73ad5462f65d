/*
 * Holds encoded image bytes from one of two sources, a pooled buffer reference or a supplier of
 * file streams, together with lazily parsed metadata. The getters for width, height, format,
 * sample size, rotation and color space call parseMetaDataIfNeeded, which reads the header through
 * a new input stream while width or height is still negative. The constructor stores a clone of
 * the pooled reference and close releases it, while clone builds a separate holder and copies the
 * metadata across. The value -1 marks a size, rotation or dimension that is not yet known.
 */
package unnamed;

import android.graphics.ColorSpace;
import android.util.Pair;

import com.facebook.common.internal.Supplier;
import com.facebook.imageutils.HeifExifUtil;
import com.facebook.imageutils.JfifUtil;
import com.facebook.imageutils.WebpUtil;

import java.io.Closeable;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class EncodedImage
  implements Closeable
{
  public ImageFormat imageFormat = ImageFormat.UNKNOWN;
  public int sampleSize = 1;

  /**
   * Stays -1 until parseMetaData fills it from EXIF for JPEG and HEIF, or sets 0 for other
   * formats.
   */
  public int rotationAngle = -1;
  public int width = -1;
  public int height = -1;
  public QualityInfo qualityInfo;
  public int exifOrientation = 0;

  /**
   * Only meaningful for stream sources; getSize prefers the pooled buffer's own byte count when
   * one exists.
   */
  public int size = -1;
  public ColorSpace colorSpace;
  /**
   * Exactly one of these two fields is non-null, and the constructor used decides which.
   */
  public final Supplier<FileInputStream> streamSupplier;
  public final CloseableReference<PooledByteBuffer> pooledReference;

  public static boolean isValidImage(EncodedImage image)
  {
    return (image != null) && (image.isValid());
  }

  public EncodedImage(CloseableReference<PooledByteBuffer> pooledByteBufferRef)
  {
    // A clone of the argument is stored, and close releases only that stored reference.
    Preconditions.checkArgument(CloseableReference.isValid(pooledByteBufferRef));
    this.pooledReference = pooledByteBufferRef.clone();
    this.streamSupplier = null;
  }

  public EncodedImage(Supplier<FileInputStream> inputStreamSupplier)
  {
    Preconditions.checkNotNull(inputStreamSupplier);

    this.pooledReference = null;
    this.streamSupplier = inputStreamSupplier;
  }

  public EncodedImage(Supplier<FileInputStream> inputStreamSupplier, int size)
  {
    this(inputStreamSupplier);
    // The size is recorded here for stream sources because there is no buffer to measure.
    this.size = size;
  }

  public static EncodedImage cloneOrNull(EncodedImage encodedImage)
  {
    return encodedImage != null ? encodedImage.clone() : null;
  }

  public synchronized boolean isValid()
  {
    // A stream-backed image is always valid because its supplier is final and non-null; a pooled
    // one is valid as long as CloseableReference.isValid accepts the reference.
    return (CloseableReference.isValid(this.pooledReference)) || (this.streamSupplier != null);
  }

  public static void closeSafely(EncodedImage encodedImage)
  {
    if (encodedImage != null)
      encodedImage.close();
  }

  public static boolean isMetaDataAvailable(EncodedImage encodedImage)
  {
    // Counts as available only once rotationAngle, width and height are all non-negative.
    return (encodedImage.rotationAngle >= 0) && (encodedImage.width >= 0) && (encodedImage.height >= 0);
  }

  /**
   * Copies through the getters, so a source whose metadata is unparsed is parsed first;
   * exifOrientation, size and qualityInfo are read without triggering a parse.
   */
  public void copyMetaDataFrom(EncodedImage encodedImage)
  {
    this.imageFormat = encodedImage.getImageFormat();
    this.width = encodedImage.getWidth();
    this.height = encodedImage.getHeight();
    this.sampleSize = encodedImage.getSampleSize();
    this.rotationAngle = encodedImage.getRotationAngle();
    this.exifOrientation = encodedImage.getExifOrientation();
    this.size = encodedImage.getSize();
    this.qualityInfo = encodedImage.getQualityInfo();
    this.colorSpace = encodedImage.getColorSpace();
  }

  public int getWidth()
  {
    parseMetaDataIfNeeded();
    return this.width;
  }

  public int getHeight()
  {
    parseMetaDataIfNeeded();
    return this.height;
  }

  public ImageFormat getImageFormat()
  {
    parseMetaDataIfNeeded();
    return this.imageFormat;
  }

  public void setImageFormat(ImageFormat imageFormat)
  {
    this.imageFormat = imageFormat;
  }

  public int getSize()
  {
    // A present pooled buffer reports its own byte count; otherwise the stored size is returned,
    // which is -1 when it was never set.
    if ((this.pooledReference != null) && (this.pooledReference.get() != null)) {
      return this.pooledReference.get().size();
    }
    return this.size;
  }

  public int getSampleSize()
  {
    parseMetaDataIfNeeded();
    return this.sampleSize;
  }

  public void setSampleSize(int sampleSize)
  {
    this.sampleSize = sampleSize;
  }

  public int getRotationAngle()
  {
    parseMetaDataIfNeeded();
    return this.rotationAngle;
  }

  public void setRotationAngle(int rotationAngle)
  {
    this.rotationAngle = rotationAngle;
  }

  public int getExifOrientation()
  {
    return this.exifOrientation;
  }

  public void setExifOrientation(int exifOrientation)
  {
    this.exifOrientation = exifOrientation;
  }

  public ColorSpace getColorSpace()
  {
    parseMetaDataIfNeeded();
    return this.colorSpace;
  }

  public void setWidth(int width)
  {
    this.width = width;
  }

  public void setHeight(int height)
  {
    this.height = height;
  }

  public CloseableReference<PooledByteBuffer> getReference()
  {
    // The caller must close the returned reference, as getFirstBytesAsHex does.
    return CloseableReference.cloneOrNull(this.pooledReference);
  }

  public QualityInfo getQualityInfo()
  {
    return this.qualityInfo;
  }

  public void setQualityInfo(QualityInfo qualityInfo)
  {
    this.qualityInfo = qualityInfo;
  }

  public String getFirstBytesAsHex(int i)
  {
    CloseableReference closeableRef = getReference();
    if (closeableRef == null) {
      return "";
    }
    // Reads at most i bytes; for example, i = 4 on a 2-byte buffer gives min 2 and a 4-character
    // hex string.
    int min = Math.min(getSize(), i);
    byte[] bytes = new byte[min];
    try {
      PooledByteBuffer pooledByteBuffer = (PooledByteBuffer)closeableRef.get();
      if (pooledByteBuffer == null) {
        return "";
      }
      pooledByteBuffer.read(0, bytes, 0, min);
    } finally {
      // Runs on the early empty return as well, so the cloned reference is released on every path.
      closeableRef.close();
    }
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    for (byte b : bytes) {
      // Each byte becomes two uppercase hex digits.
      sb.append(String.format("%02X", new Object[] { Byte.valueOf(b) }));
    }
    return sb.toString();
  }

  // JPEG 数据需以结束标记 FF D9 收尾
  public boolean endsWithJpegEoi(int contentLength) {
    // Reads the field directly instead of the getter, so an image whose format has not been parsed
    // yet is still UNKNOWN and passes; stream-backed images also pass without any bytes being
    // inspected.
    if (this.imageFormat != ImageFormats.JPEG) {
      return true;
    }

    if (this.streamSupplier != null) {
      return true;
    }

    Preconditions.checkNotNull(this.pooledReference);
    PooledByteBuffer buf = this.pooledReference.get();
    // contentLength must be at least 2 and within the buffer; for example, 500 checks the bytes at
    // offsets 498 and 499.
    return (buf.read(contentLength - 2) == (byte) JfifUtil.MARKER_FIRST_BYTE) && (buf.read(contentLength - 1) == (byte) JfifUtil.MARKER_EOI);
  }

  public EncodedImage clone()
  {
    EncodedImage encodedImage;
    // A stream source shares the same supplier and size, while a pooled source is rebuilt around a
    // cloned reference.
    if (this.streamSupplier != null) {
      encodedImage = new EncodedImage(this.streamSupplier, this.size);
    } else {
      CloseableReference closeableReference = CloseableReference.cloneOrNull(this.pooledReference);
      try {
        // When cloneOrNull yields null, clone returns null and no metadata is copied.
        encodedImage = closeableReference == null ? null : new EncodedImage(closeableReference);
      } finally {
        // This temporary clone can be closed because the constructor already stored its own clone
        // of it.
        CloseableReference.closeSafely(closeableReference);
      }
    }
    if (encodedImage != null) {
      encodedImage.copyMetaDataFrom(this);
    }
    return encodedImage;
  }

  @Override
  public void close()
  {
    CloseableReference.closeSafely(this.pooledReference);
  }

  public final void parseMetaDataIfNeeded()
  {
    // Only a negative width or height triggers a parse; format and rotation are not checked, so
    // setting both dimensions first suppresses parsing entirely.
    if (((this.width < 0) || (this.height < 0))) {
      parseMetaData();
    }
  }

  public void parseMetaData() {
    // Format detection uses its own stream; the dimension and EXIF reads below each open a further
    // one through getInputStream.
    ImageFormat iFormat = ImageFormatChecker.getImageFormat_WrapIOException(getInputStream());
    this.imageFormat = iFormat;
    // WebP goes through a dedicated size reader; every other format goes through
    // ImageDimensionDecoder, which also sets colorSpace.
    Pair dimensions = ImageFormats.isWebpFormat(iFormat) ? parseDimensionsFromWebp() : parseMetaDataFromStream().getDimensions();
    //JPEG 格式：从 EXIF 读取方向
    if ((iFormat == ImageFormats.JPEG) && (this.rotationAngle == -1)) {
      // Orientation is read only when dimensions were found and rotationAngle is still -1.
      if (dimensions != null) {
        this.exifOrientation = JpegOrientationUtil.getOrientation(getInputStream());
        this.rotationAngle = JpegOrientationUtil.getRotationAngle(this.exifOrientation);
      }
    }
    //HEIF 格式：从 EXIF 读取方向
    else if ((iFormat == ImageFormats.HEIF) && (this.rotationAngle == -1)) {
      // Unlike the JPEG branch, HEIF orientation is read even when no dimensions were found.
      this.exifOrientation = HeifExifUtil.getOrientation(getInputStream());
      this.rotationAngle = JpegOrientationUtil.getRotationAngle(this.exifOrientation);
    }
    else if (this.rotationAngle == -1) {
      // Every other format with rotationAngle still unknown stores 0; a known rotation is kept.
      this.rotationAngle = 0;
    }
  }


  public final ImageDimensions parseMetaDataFromStream() {
    ImageDimensions ret;
    InputStream is = null;
    try {
      is = getInputStream();
      ret = ImageDimensionDecoder.decodeDimensionsAndColorSpace(is);
      this.colorSpace = ret.getColorSpace();
      Pair dims = ret.getDimensions();
      // When no dimensions are found, width and height keep their negative values, so the next
      // getter call attempts the parse again.
      if (dims != null) {
        this.width = ((Integer)dims.first).intValue();
        this.height = ((Integer)dims.second).intValue();
      }
    } finally {
      // Close failures are ignored, and the decoded result is returned either way.
      if (is != null)
        try {
          is.close(); } catch (IOException ioe) {
        }
    }
    return ret;
  }

  public final Pair<Integer, Integer> parseDimensionsFromWebp() {
    InputStream is = getInputStream();
    Pair dims = WebpUtil.getSize(is);
    // When WebpUtil finds no size, it returns null and the fields keep their previous values.
    if (dims != null) {
      this.width = ((Integer)dims.first).intValue();
      this.height = ((Integer)dims.second).intValue();
    }
    return dims;
  }

  public InputStream getInputStream()
  {
    // Stream sources return whatever the supplier yields; pooled sources get a new
    // PooledByteInputStream on each call, and null comes back when neither source is present.
    if (this.streamSupplier != null)
      return this.streamSupplier.get();
    CloseableReference ref = CloseableReference.cloneOrNull(this.pooledReference);
    if (ref != null)
      try {
        return new PooledByteInputStream((PooledByteBuffer)ref.get());
      }
      finally
      {
        // Only the temporary clone is closed here; the buffer the stream reads from stays held by
        // this object's pooledReference until close.
        CloseableReference.closeSafely(ref);
      }
    return null;
  }

}
