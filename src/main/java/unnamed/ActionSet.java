/*
 * Wraps the list of transitions and keeps the same list object the constructor is given.
 */
package unnamed;

import java.util.List;

/** Change transitions run together. */
public final class ActionSet {
    /** A set has at least one item. */
    public static final Callback1 ITEMS_VALIDATOR = items -> !((List) items).isEmpty();
    public final List<ActionEntity> items;

    public ActionSet(List<ActionEntity> items) {
        this.items = items;
    }
}
