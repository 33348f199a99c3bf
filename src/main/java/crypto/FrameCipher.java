package crypto;

import app.data.RingBuffer;

// A byte cipher over the frames: each byte is XORed with the key material that the app derives
// into its encoder (RingBuffer.result), repeated, and on the way out also with the 2-byte session
// key. Without material or key the bytes pass unchanged.
public final class FrameCipher {
    public RingBuffer format;

    // Inbound: undoes the cipher of len bytes from src at srcOff into dst at dstOff.
    public final void decrypt(byte[] src, byte[] dst, int srcOff, int dstOff, int len) {
        apply(src, dst, srcOff, dstOff, len, null);
    }

    // Outbound: enciphers len bytes of data at off in place.
    public final void encrypt(byte[] data, int off, int len, byte[] sessionKey) {
        apply(data, data, off, off, len, sessionKey);
    }

    private void apply(byte[] src, byte[] dst, int srcOff, int dstOff, int len, byte[] sessionKey) {
        // The material is read once per call, so the whole range uses one value. A null encoder or
        // empty material leaves this XOR out.
        byte[] material = this.format == null ? null : (byte[]) this.format.getResult();
        for (int i = 0; i < len; ++i) {
            int b = src[srcOff + i];
            if (material != null && material.length > 0) {
                // The index restarts at 0 on each call. For example, with 4 bytes of material,
                // byte 5 uses material[1].
                b ^= material[i % material.length];
            }
            if (sessionKey != null && sessionKey.length > 0) {
                b ^= sessionKey[i % sessionKey.length];
            }
            dst[dstOff + i] = (byte) b;
        }
    }
}
