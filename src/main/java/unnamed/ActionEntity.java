/*
 * Base type for parsed actions, with one subclass per built-in action kind that only carries its
 * parsed payload; PARSER points to the shared ActionParser that builds these from JSON.
 */
package unnamed;

public abstract class ActionEntity implements JsonEntity {
    public static final ActionParser PARSER = ActionParser.INSTANCE;

    public ActionEntity() {
        super();
    }

    public static final class SetAction extends ActionEntity {
        public final ActionSet set;

        public SetAction(final ActionSet set) {
            super();
            this.set = set;
        }
    }

    public static final class ChangeBoundsAction extends ActionEntity {
        public final ChangeBounds changeBounds;

        public ChangeBoundsAction(final ChangeBounds changeBounds) {
            super();
            this.changeBounds = changeBounds;
        }
    }
}
