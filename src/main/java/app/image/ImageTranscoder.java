package app.image;

import common.TranscodeResult;
import android.graphics.ColorSpace;
import formats.ImageFormat;
import encoded.EncodedImage;
import request.ImageRequest;
import options.TranscodeOptions;

public interface ImageTranscoder {
  /** Transcodes the encoded image of the request with the provided options. */
  TranscodeResult transcode(
      ImageRequest imageRequest,
      TranscodeOptions transcodeOptions,
      EncodedImage encodedImage,
      ColorSpace outputColorSpace);

  /** Returns true if the transcoder supports the given {@link ImageFormat}. */
  boolean isSupportedFormat(ImageFormat imageFormat);

  /**
   * Returns whether this transcoder can handle the given image for the given request.
   */
  boolean canTranscode(EncodedImage encodedImage, ImageRequest imageRequest);

  /**
   * Returns the identifier of this transcoder.
   *
   * @return identifier of the transcoder
   */
  String getIdentifier();
}
