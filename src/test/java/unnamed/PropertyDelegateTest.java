/*
 * Checks that a PropertyDelegate can be implemented as a get and a set over a map keyed by owner.
 * The property reference is not used by this implementation and is passed as null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PropertyDelegateTest {
    @Test
    public void delegateReadsAndWrites() {
        Map<Object, String> store = new HashMap<>();
        PropertyDelegate<Object, String> delegate = new PropertyDelegate<Object, String>() {
            public String getValue(Object owner, PropertyRef<?> property) {
                return store.get(owner);
            }

            public void setValue(Object owner, PropertyRef<?> property, String value) {
                store.put(owner, value);
            }
        };
        // The owner object itself is the map key, so the value set for it is the one read back.
        Object owner = new Object();
        delegate.setValue(owner, null, "x");
        assertEquals("x", delegate.getValue(owner, null));
    }
}
