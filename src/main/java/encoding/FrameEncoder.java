package encoding;

import crypto.FrameCipher;
import net.melvilin.Frame;

import java.nio.charset.StandardCharsets;

// Encodes outbound frames: 'S', name, payload, checksum, 'E'. An authenticated frame has its
// payload and checksum encrypted by the writer's frame cipher, with the session key when given.
public final class FrameEncoder {
    /**
     * Must be set before an authenticated encode; it is read only then.
     */
    public FrameCipher writer;

    public final byte[] encode(String name, byte[] key, byte[] payload, boolean authenticated) {
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        int bodyLength = nameBytes.length + payload.length;
        // Three bytes beyond the body: 'S', the checksum and 'E'. For example, a 2-byte name and a
        // 4-byte payload give a 9-byte frame.
        byte[] frame = new byte[bodyLength + 3];
        frame[0] = 'S';
        System.arraycopy(nameBytes, 0, frame, 1, nameBytes.length);
        System.arraycopy(payload, 0, frame, 1 + nameBytes.length, payload.length);
        frame[bodyLength + 1] = Frame.checksum(bodyLength, frame);
        frame[bodyLength + 2] = 'E';
        // The checksum was computed over the frame before this step, so it covers the plain
        // payload.
        if (authenticated) {
            // Encrypts the payload and the checksum byte after it (length payload + 1); 'S', the
            // name and 'E' stay plain.
            this.writer.encrypt(frame, 1 + nameBytes.length, payload.length + 1, key);
        }
        return frame;
    }
}
