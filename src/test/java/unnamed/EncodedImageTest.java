/*
 * Checks EncodedImage over two kinds of byte source: pooled bytes from TestImages, whose pool logs
 * each allocation and free, and a file opened afresh through a stream supplier. For the pooled
 * case it verifies the parsed metadata, the JPEG end-marker check, the hex of the leading bytes
 * and full stream reads. It also checks that a clone shares the bytes, so the pool frees them only
 * after both images are closed. The file case checks PNG dimensions, and that an EXIF orientation
 * sets the rotation angle while the sample size stays 1.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.ExifInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Native graphics mode lets the tests encode real JPEG and PNG bytes whose headers carry the width
 * and height.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EncodedImageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pooledJpegGivesFormatSizeEoiAndStreamAndReleasesItsBytesOnce() throws IOException {
        TestImages images = new TestImages();
        byte[] jpeg = TestImages.encode(40, 30, Bitmap.CompressFormat.JPEG);
        EncodedImage image = images.pooled(jpeg);

        assertSame(ImageFormats.JPEG, image.getImageFormat());
        assertEquals(40, image.getWidth());
        assertEquals(30, image.getHeight());
        assertEquals(jpeg.length, image.getSize());
        assertEquals(0, image.getRotationAngle());
        assertEquals(1, image.getSampleSize());
        assertTrue(EncodedImage.isMetaDataAvailable(image));
        // The check looks at the bytes ending at the given length, so one byte short of the full
        // JPEG fails.
        assertTrue(image.endsWithJpegEoi(jpeg.length));
        assertFalse(image.endsWithJpegEoi(jpeg.length - 1));
        assertEquals("FFD8", image.getFirstBytesAsHex(2));
        assertArrayEquals(jpeg, readAll(image.getInputStream()));

        // The clone shares the pooled bytes: closing the original twice frees nothing, the pool
        // logs a single free only when the clone is closed, and each second close is ignored.
        EncodedImage copy = image.clone();
        image.close();
        image.close();
        assertTrue(copy.isValid());
        assertEquals(40, copy.getWidth());
        assertEquals(Arrays.asList("alloc " + jpeg.length), images.poolEvents);
        copy.close();
        copy.close();
        assertFalse(copy.isValid());
        // Once closed, the image is no longer valid and gives no stream.
        assertNull(copy.getInputStream());
        assertEquals(Arrays.asList("alloc " + jpeg.length, "freed " + jpeg.length), images.poolEvents);
    }

    @Test
    public void fileImagesReadTheirFormatAndTheExifRotationApartFromTheSampleSize() throws IOException {
        byte[] png = TestImages.encode(12, 7, Bitmap.CompressFormat.PNG);
        EncodedImage pngImage = fileImage(TestImages.write(folder.newFile("a.png"), png), png.length);
        assertSame(ImageFormats.PNG, pngImage.getImageFormat());
        assertEquals(12, pngImage.getWidth());
        assertEquals(7, pngImage.getHeight());
        assertEquals(png.length, pngImage.getSize());
        assertTrue(pngImage.endsWithJpegEoi(3));

        File jpegFile = TestImages.write(folder.newFile("b.jpg"), TestImages.encode(40, 30, Bitmap.CompressFormat.JPEG));
        ExifInterface exif = new ExifInterface(jpegFile.getPath());
        // Orientation 6 is the EXIF value for a 90-degree clockwise turn; the image reports 90 as
        // its angle and keeps 6 as the raw orientation.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        EncodedImage rotated = fileImage(jpegFile, (int) jpegFile.length());
        assertEquals(90, rotated.getRotationAngle());
        assertEquals(6, rotated.getExifOrientation());
        assertEquals(1, rotated.getSampleSize());
    }

    /**
     * Opens a new FileInputStream on each request, wrapping IOException in RuntimeException
     * because the supplier cannot throw checked exceptions; the size is passed in separately.
     */
    static EncodedImage fileImage(final File file, int size) {
        return new EncodedImage(() -> {
            try {
                return new FileInputStream(file);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }, size);
    }

    /** Reads in 7-byte pieces, so that the pooled stream's offset moves over several reads. */
    static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[7];
        for (int n; (n = is.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
