/*
 * Binder stub for the ICertData interface. It answers transaction codes by casting itself to
 * CertDataHolder: code 1 writes the wrapped data object and code 2 writes the holder's int value,
 * each after writeNoException. Any other code returns false, which marks the transaction as not
 * handled.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class CertDataStub extends BinderStub implements CertDataInterface {

    public static final int VERSION;

    static {
        VERSION = 0;
    }

    public CertDataStub() {
        super("com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        // Subclasses must also be CertDataHolder, or codes 1 and 2 throw ClassCastException.
        switch (code) {
            case 1:
                IObjectWrapper wrapped = ((CertDataHolder) this).getWrappedData();
                reply.writeNoException();
                ParcelHelper.writeWrapped(reply, wrapped);
                break;
            case 2:
                int value = ((CertDataHolder) this).value;
                reply.writeNoException();
                reply.writeInt(value);
                break;
            default:
                return false;
        }
        return true;
    }
}
