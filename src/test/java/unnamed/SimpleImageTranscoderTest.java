/*
 * Runs SimpleImageTranscoder on a real JPEG that carries EXIF orientation 6. Resizing is checked
 * when the transcoder allows it, and re-encoding to PNG without resizing when it does not. Bytes
 * that do not decode are also checked. The asserted status numbers are 0 after a resize, 1 for the
 * plain re-encode and 2 for undecodable input.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimpleImageTranscoderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void resizesRotatesAndReencodesWithItsStatus() throws IOException {
        File file = TestImages.write(folder.newFile("a.jpg"), TestImages.encode(80, 40, Bitmap.CompressFormat.JPEG));
        ExifInterface exif = new ExifInterface(file.getPath());
        // Orientation 6 is written into the file's own EXIF, so the transcoder has to read it from
        // the bytes.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        EncodedImage image = EncodedImageTest.fileImage(file, (int) file.length());

        SimpleImageTranscoder resizing = new SimpleImageTranscoder(true, 2048);
        ResizeOptions small = new ResizeOptions(20, 40);
        assertTrue(resizing.canTranscode(image, null, small));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(0, resizing.transcode(image, out, null, small, ImageFormats.JPEG, null).transcodeStatus);
        Bitmap result = decode(out);
        assertEquals(20, result.getWidth());
        // The 80 by 40 source comes out 20 by 40: turned a quarter to 40 by 80, then halved.
        assertEquals(40, result.getHeight());

        SimpleImageTranscoder plain = new SimpleImageTranscoder(false, 2048);
        // With resizing off, canTranscode declines the same image and options.
        assertFalse(plain.canTranscode(image, null, small));
        out.reset();
        // Asks for a 180-degree turn and PNG at quality 100. A half turn keeps the width at 80, so
        // the unchanged width shows no resize was done.
        assertEquals(1, plain.transcode(image, out, new EncodeOptions(180), small, ImageFormats.PNG, 100).transcodeStatus);
        assertSame(ImageFormats.PNG, ImageFormatChecker.getImageFormat_WrapIOException(new ByteArrayInputStream(out.toByteArray())));
        assertEquals(80, decode(out).getWidth());
    }

    @Test
    public void bytesThatDoNotDecodeReportFailure() throws IOException {
        TestImages images = new TestImages();
        EncodedImage junk = images.pooled(new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertEquals(2, new SimpleImageTranscoder(false, 2048).transcode(junk, out, null, null, ImageFormats.JPEG, 80).transcodeStatus);
        // On failure nothing at all is written to the output.
        assertEquals(0, out.size());
    }

    static Bitmap decode(ByteArrayOutputStream out) {
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
