/*
 * Factory contract: builds an ImageTranscoder for an image format and a resizing flag.
 */
package app.image;

import formats.ImageFormat;

public interface ImageTranscoderFactory {
  ImageTranscoder createImageTranscoder(ImageFormat imageFormat, boolean isResizingEnabled);
}
