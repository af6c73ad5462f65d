package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Interface used to transcode encoded images.
 */
public interface Transcoder {
  /**
   * Checks if this transcoder is able to manage this transcoding.
   *
   * @param input encoded input image
   * @param encodeOptions encode options
   * @param resizeOptions resizing options
   * @return true if this transcoder is able to manage this transcoding
   */
  boolean canTranscode(
      EncodedImage input,
      EncodeOptions encodeOptions,
      ResizeOptions resizeOptions);

  /**
   * Transcodes image into a new format.
   *
   * @param input encoded input image
   * @param output output stream
   * @param encodeOptions encode options
   * @param resizeOptions resizing options
   * @param outputFormat desired output format
   * @param outputQuality output quality
   * @return status
   */
  TranscodeResult transcode(
      EncodedImage input,
      OutputStream output,
      EncodeOptions encodeOptions,
      ResizeOptions resizeOptions,
      ImageFormat outputFormat,
      Integer outputQuality)
      throws IOException;

  /**
   * Checks if this transcoder is able to manage the given format.
   *
   * @param imageFormat image format
   * @return true if this transcoder is able to manage the given format
   */
  boolean supportsFormat(ImageFormat imageFormat);

  /** @return name of this transcoder */
  String getName();
}
