/*
 * Reads at most 12 leading bytes, closes the stream, and then checks the signatures in a fixed
 * order: JPEG, PNG, WebP inside a RIFF container, and HEIF, an ftyp box with a known brand. A
 * stream that matches none, or is too short to match, gives UNKNOWN. The wrapping method turns a
 * read failure into a RuntimeException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tells an image format from the first bytes of its stream.
 */
public class ImageFormatChecker {

    public static final byte[] JPEG_HEADER = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF};
    public static final byte[] PNG_HEADER = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};
    public static final byte[] RIFF = ByteUtils.encodeAscii("RIFF");
    public static final byte[] WEBP = ByteUtils.encodeAscii("WEBP");
    public static final byte[] FTYP = ByteUtils.encodeAscii("ftyp");
    public static final String[] HEIF_BRANDS = {"heic", "heix", "hevc", "hevx", "mif1", "msf1"};

    public static ImageFormat getImageFormat_WrapIOException(InputStream is) {
        try {
            return getImageFormat(is);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static ImageFormat getImageFormat(InputStream is) throws IOException {
        byte[] header = new byte[12];
        int n = 0;
        try {
            // A single read may return fewer bytes than asked for. Reading repeats until 12 bytes
            // are in or read stops returning a positive count.
            for (int r; n < header.length && (r = is.read(header, n, header.length - n)) > 0; ) {
                n += r;
            }
        } finally {
            // The stream is closed even when reading throws, so callers can't read it again
            // afterwards.
            is.close();
        }
        if (n < header.length) {
            // Trimming to the bytes actually read keeps unused zero bytes from matching a
            // signature; for example, a 5-byte stream leaves a 5-byte header.
            header = java.util.Arrays.copyOf(header, n);
        }
        if (ByteUtils.startsWith(header, JPEG_HEADER)) {
            return ImageFormats.JPEG;
        }
        if (ByteUtils.startsWith(header, PNG_HEADER)) {
            return ImageFormats.PNG;
        }
        // WebP needs RIFF at the start, and the search for WEBP from offset 4 must land exactly at
        // offset 8.
        if (ByteUtils.startsWith(header, RIFF) && ByteUtils.indexOf(header, n, WEBP, 4) == 8) {
            return ImageFormats.WEBP;
        }
        // HEIF needs all 12 bytes: ftyp found at offset 4, and the four ASCII characters at
        // offsets 8 to 11 equal to one of HEIF_BRANDS.
        if (n >= 12 && ByteUtils.indexOf(header, n, FTYP, 4) == 4) {
            String brand = new String(header, 8, 4, "ASCII");
            for (String heif : HEIF_BRANDS) {
                if (heif.equals(brand)) {
                    return ImageFormats.HEIF;
                }
            }
        }
        return ImageFormat.UNKNOWN;
    }
}
