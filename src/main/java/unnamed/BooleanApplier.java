/*
 * Sends a fixed enabled flag to a listener: accept casts its argument to EnabledListener and calls
 * onEnabledChanged.
 */
package unnamed;

public final class BooleanApplier implements ListenerCall {

    public final boolean enabled;

    public BooleanApplier(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void accept(Object value) {
        ((EnabledListener) value).onEnabledChanged(enabled);
    }

}
