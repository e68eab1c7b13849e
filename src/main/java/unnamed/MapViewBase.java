/*
 * entrySet builds one AsMapEntrySet on its first call and returns that same set afterwards. The
 * cast means only AsMapView subclasses can use it.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Set;

/** Base of the asMap view: supplies its entry set, made once. */
public abstract class MapViewBase extends AbstractMap {
    /**
     * The field is transient, so it isn't serialized and is rebuilt on first use.
     */
    private transient Set entrySet;

    @Override
    public Set entrySet() {
        if (entrySet == null) {
            entrySet = new AsMapEntrySet((AsMapView) this);
        }
        return entrySet;
    }
}
