/*
 * Holds one shared, raw-typed empty map; it comes from Collections.emptyMap(), so it cannot be
 * modified.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class EmptyMaps {
    public static final Map INSTANCE = Collections.emptyMap();

    private EmptyMaps() {
    }
}
