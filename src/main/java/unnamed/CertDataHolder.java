/*
 * Keeps the certificate bytes and computes their content hash once, at construction.
 */
package unnamed;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import java.util.Arrays;

/** Certificate bytes served over ICertData: wrapped for code 1, their hash code for code 2. */
public class CertDataHolder extends CertDataStub {
    public final int value;
    private final byte[] cert;

    public CertDataHolder(byte[] cert) {
        this.cert = cert;
        // Arrays.hashCode depends only on the contents, so equal certificate bytes always give the
        // same value.
        this.value = Arrays.hashCode(cert);
    }

    public IObjectWrapper getWrappedData() {
        return ObjectWrapper.wrap(cert);
    }
}
