package app.data;

import net.melvilin.Frame;

import java.util.Date;
import java.util.logging.Logger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class RingBuffer {

    public static RingBuffer instance;
    // What each of these fields holds depends on kind
    public Object mProviderAuthority;
    public Object mProviderPackage;
    public Object mQuery;
    public Object mCertificates;
    public Object obj;
    public final int kind;

    public RingBuffer(int i) {
        this.kind = i;
        switch (i) {
            case 4:
                this.mProviderAuthority = new byte[0];
                this.mProviderPackage = new byte[0];
                this.mQuery = new byte[16];
                this.mCertificates = new Date(0);
                Logger.getLogger(Frame.decode(""));
                break;
            case 5:
                break;
        }
    }

    public static byte[] decrypt(byte[] bArr, byte[] bArr2, byte[] bArr3) {
        try {
            Cipher instance = Cipher.getInstance(Frame.decode(""));
            instance.init(2, new SecretKeySpec(bArr2, Frame.decode("")), new IvParameterSpec(bArr3));
            return instance.doFinal(bArr);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
