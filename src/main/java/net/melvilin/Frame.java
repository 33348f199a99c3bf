/*
 * Holds one protocol message plus two static helpers: checksum validates assembled inbound bytes
 * in ResponseParser, and xorDecode turns stored literals into text at run time. Because of the
 * constructor, payload is never null.
 */
package net.melvilin;

// Immutable unit of communication: a named frame with an optional payload, encryption flag,
// and integrity-check flag.
public final class Frame {
    public final String name;
    public final boolean encrypted;
    public final boolean authenticated;
    public final byte[] payload;

    public Frame(String name, byte[] payload, boolean encrypted, boolean authenticated) {
        this.name = name;
        this.encrypted = encrypted;
        this.authenticated = authenticated;
        if (payload != null) {
            // The caller's array is kept rather than copied, so later changes to it show through
            // the frame.
            this.payload = payload;
            return;
        }
        this.payload = new byte[0];
    }

    // Returns the inverted sum of bytes 1..n; zero means a valid frame.
    public static byte checksum(int n, byte[] byArray) {
        int n2;
        if (byArray == null) {
            throw new IllegalArgumentException(Frame.xorDecode(""));
        }
        if (1 > byArray.length) {
            throw new IllegalArgumentException(strings.StringCodec.decode(""));
        }
        // Needs n+1 bytes because index 0, the start byte, is skipped.
        if (1 + n > byArray.length) {
            throw new IllegalArgumentException(Frame.xorDecode(""));
        }
        byte by = 0;
        for (n2 = 0; n2 < n; ++n2) {
            by = (byte)(by + byArray[n2 + 1]);
        }
        // XOR with 255 inverts the 8-bit sum; for example, bytes 0x10 and 0x20 sum to 0x30 and
        // give 0xCF. The result is 0 only when the bytes sum to 0xFF modulo 256.
        return (byte)(by ^ 255);
    }

    public static String xorDecode(String string) {
        int n = string.length();
        char[] cArray = new char[n];
        --n;
        // Works back from the last character, XORing it with 87 and the one before it with 15, and
        // alternating from there. For a three-character string, indices 2 and 0 use 87 and index 1
        // uses 15, and applying it twice gives back the input.
        while (n >= 0) {
            cArray[n] = (char)(string.charAt(n) ^ 87);
            if (--n < 0) break;
            cArray[n] = (char)(string.charAt(n) ^ 15);
            --n;
        }
        return new String(cArray);
    }

    @Override
    public String toString() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(strings.StringCodec.decode("") + this.name + Frame.xorDecode(""));
        byte[] byArray = this.payload;
        if (byArray != null && byArray.length != 0) {
            stringBuffer.append(strings.StringCodec.decode(""));
            for (byte by : byArray) {
                // toHexString sign-extends, so -1 prints as ffffffff, values below 16 print as one
                // digit, and no separator is added.
                stringBuffer.append(Integer.toHexString(by));
            }
        } else {
            stringBuffer.append(Frame.xorDecode(""));
        }
        return stringBuffer.toString();
    }
}
