/*
 * Holds an adSize value and a slot count in final fields set by the constructor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcdq;

public final class SpecHolder {
    public final zzcdq adSize;
    public final int slotCount;

    public SpecHolder(final zzcdq adSize, final int slotCount) {
        this.adSize = adSize;
        this.slotCount = slotCount;
    }
}
