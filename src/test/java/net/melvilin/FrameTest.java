/*
 * Checks Frame.checksum: a built frame sums to zero once its checksum byte is included, one
 * flipped bit breaks that, and a length past the buffer is rejected.
 */
package net.melvilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class FrameTest {
    // A frame as the parser holds it: start byte, body, checksum byte (the inverted sum of the body).
    private static byte[] frame(byte... body) {
        byte[] bytes = new byte[body.length + 2];
        bytes[0] = 'E';
        System.arraycopy(body, 0, bytes, 1, body.length);
        bytes[body.length + 1] = Frame.checksum(body.length, bytes);
        return bytes;
    }

    @Test
    public void checksumOfFrameWithItsChecksumIsZeroAndCatchesCorruption() {
        byte[] bytes = frame((byte) 'H', (byte) 'V', (byte) 0x12, (byte) 0xF0);
        // The length here is 5, which covers the four body bytes after 'E' plus the checksum byte,
        // so a correct frame gives zero.
        assertEquals(0, Frame.checksum(bytes.length - 1, bytes));
        bytes[2] ^= 0x01;
        assertNotEquals(0, Frame.checksum(bytes.length - 1, bytes));
    }

    @Test(expected = IllegalArgumentException.class)
    public void checksumRejectsLengthBeyondBuffer() {
        Frame.checksum(4, new byte[4]);
    }

}
