/*
 * Supplies an immutable empty set as a dependency, checked to be non-null before return.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class EmptySetProvider implements DependencyProvider {
    @Override
    public final Object provide() {
        Set emptySet = Collections.emptySet();
        Checks.notNull(emptySet);
        return emptySet;
    }
}
