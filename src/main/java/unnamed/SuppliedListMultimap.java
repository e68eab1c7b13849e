/*
 * List multimap over a given map that also keeps the factory it uses to make value lists.
 */
package unnamed;

import java.util.List;
import java.util.Map;

/** A list multimap whose value lists come from a factory. */
public final class SuppliedListMultimap extends ListMultimapBase {
    public final Factory factory;

    public SuppliedListMultimap(Map map, Factory factory) {
        super(map);
        this.factory = factory;
    }

    public interface Factory {
        List create();
    }
}
