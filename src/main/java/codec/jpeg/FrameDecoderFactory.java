/*
 * Creates a DecodedImage from image data, an int argument, decode options and a decode context.
 */
package codec.jpeg;

import decoding.DecodeContext;

import image.DecodeOptions;
import image.DecodedImage;
import image.ImageData;

public interface FrameDecoderFactory {
    DecodedImage createDecoder(
            ImageData imageData,
            int i,
            DecodeOptions decodeOptions,
            DecodeContext decodeContext);
}
