package unnamed;

import android.os.IInterface;

/** ICertData: code 1 gives the wrapped certificate, code 2 its hash code (see CertDataStub). */
public interface CertDataInterface extends IInterface {
}
