/*
 * Decodes pooled encoded bytes into Bitmaps by copying them into a byte array borrowed from
 * bufferPool and handing that array to BitmapFactory. The JPEG path appends an end-of-image marker
 * when the data lacks one, so data cut off before its terminator still reaches the decoder with
 * one. Each borrowed array is released in a finally block, and a null Bitmap becomes an exception
 * rather than a return value.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.facebook.imagepipeline.nativecode.DalvikPurgeableDecoder;
import com.facebook.imageutils.JfifUtil;

@TargetApi(Build.VERSION_CODES.KITKAT)
public class BitmapPoolDecoder extends DalvikPurgeableDecoder
{
  public final BufferPool bufferPool;

  public BitmapPoolDecoder(BufferPool bufferPool)
  {
    this.bufferPool = bufferPool;
  }

  @Override
  public Bitmap decodeByteArrayAsPurgeable(CloseableReference<PooledByteBuffer> bytesRef, BitmapFactory.Options options)
  {
    PooledByteBuffer bytes = bytesRef.get();
    int length = bytes.size();
    CloseableReference decodeBytesRef = this.bufferPool.get(length);
    try {
      byte[] decodeBytes = (byte[])decodeBytesRef.get();
      bytes.read(0, decodeBytes, 0, length);
      Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, length, options);
      Preconditions.checkNotNull(bitmap, "BitmapFactory returned null");
      return bitmap;
    } finally {
      CloseableReference.closeSafely(decodeBytesRef);
    }
  }

  @Override
  public Bitmap decodeJPEGByteArrayAsPurgeable(CloseableReference<PooledByteBuffer> bytesRef, int length, BitmapFactory.Options options)
  {
    // suffix acts only as a flag here: non-null means the marker must be written after the copied
    // bytes.
    byte[] suffix = endsWithEOI(bytesRef, length) ? null : EOI;
    PooledByteBuffer bytes = bytesRef.get();
    Preconditions.checkArgument(length <= bytes.size());
    // Two extra bytes are always reserved for a possible marker; for example, length 1000 borrows
    // 1002 and decodes 1002 bytes when the marker was missing, otherwise 1000.
    int toBeDecoded = length + 2;
    CloseableReference decodeBytesRef = this.bufferPool.get(toBeDecoded);
    try {
      byte[] decodeBytes = (byte[])decodeBytesRef.get();
      bytes.read(0, decodeBytes, 0, length);
      if (suffix != null) {
        writeEoi(decodeBytes, length);
        length = toBeDecoded;
      }
      Bitmap bitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, length, options);
      Preconditions.checkNotNull(bitmap, "BitmapFactory returned null");
      return bitmap;
    } finally {
      CloseableReference.closeSafely(decodeBytesRef);
    }
  }

  // 补写 JPEG 结束标记 FF D9
  public static void writeEoi(byte[] imageBytes, int end)
  {
    // The caller must pass an array of at least end + 2 bytes.
    imageBytes[end] = (byte) JfifUtil.MARKER_FIRST_BYTE;
    imageBytes[(end + 1)] = (byte) JfifUtil.MARKER_EOI;
  }
}
