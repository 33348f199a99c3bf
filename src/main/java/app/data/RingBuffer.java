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
                Logger.getLogger(Frame.xorDecode(""));
                break;
            case 5:
                break;
        }
    }

    public static byte[] derive(byte[] bArr, byte[] bArr2, byte[] bArr3) {
        try {
            Cipher instance = Cipher.getInstance(Frame.xorDecode(""));
            instance.init(2, new SecretKeySpec(bArr2, Frame.xorDecode("")), new IvParameterSpec(bArr3));
            return instance.doFinal(bArr);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Kind 4 is the protocol encoder's key state: the IV, when it was made, the secret and the
    // derived key material.
    public Object getIv() {
        return this.mQuery;
    }

    public void setIv(Object iv) {
        this.mQuery = iv;
    }

    public Object getIvCreatedAt() {
        return this.mCertificates;
    }

    public void setIvCreatedAt(Object ivCreatedAt) {
        this.mCertificates = ivCreatedAt;
    }

    public Object getSecret() {
        return this.mProviderAuthority;
    }

    public Object getResult() {
        return this.mProviderPackage;
    }

    public void setResult(Object result) {
        this.mProviderPackage = result;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
