package constants;

// The AES key and the data that App encrypts at start, from which the frame cipher's key
// material is derived (App.onCreate, RingBuffer.derive).
public final class CryptoConstants {
    // Both are hidden in the code, so they stay empty and the block fails.
    public static final byte[] key = {};
    public static final byte[] data = {};

    /**
     * The private constructor keeps this class a holder of constants only.
     */
    private CryptoConstants() {
    }
}
