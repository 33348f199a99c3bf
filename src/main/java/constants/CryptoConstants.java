package constants;

// The AES key and the data that App encrypts at start, from which the frame cipher's key
// material is derived (App.onCreate, RingBuffer.derive).
public final class CryptoConstants {
    public static final byte[] key = {
        (byte) 0x9a, (byte) 0xa1, (byte) 0x5f, (byte) 0x8f, (byte) 0x77, (byte) 0x0c, (byte) 0xc0, (byte) 0x6e,
        (byte) 0x87, (byte) 0xce, (byte) 0x66, (byte) 0x9d, (byte) 0x8f, (byte) 0xec, (byte) 0x2a, (byte) 0x9a
    };
    public static final byte[] data = {
        (byte) 0xf7, (byte) 0x24, (byte) 0xe8, (byte) 0xb4, (byte) 0x37, (byte) 0x38, (byte) 0x75, (byte) 0x62,
        (byte) 0xf1, (byte) 0x8d, (byte) 0xe5, (byte) 0x26, (byte) 0x4a, (byte) 0x89, (byte) 0x8c, (byte) 0xcf
    };

    private CryptoConstants() {
    }
}
