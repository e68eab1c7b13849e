package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Supplies an immutable empty set.
 */
public final class EmptySetProvider implements InstanceProvider {
    @Override
    public final Object provide() {
        Set emptySet = Collections.emptySet();
        ProvidedValueChecks.checkProvided(emptySet);
        return emptySet;
    }
}
