/*
 * KEYS is the immutable empty set, so adding to it throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

/** Network constants. */
public final class NetworkConstants {
    public static final Set<String> KEYS = Collections.emptySet();
}
