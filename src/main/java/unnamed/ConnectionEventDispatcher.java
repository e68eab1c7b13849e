/*
 * Forwards a single parameterless event to its listener set by handing a shared notify callback to
 * the inherited dispatch.
 */
package unnamed;

import java.util.Set;

public final class ConnectionEventDispatcher extends ListenerDispatcher<SimpleEventListener> implements SimpleEventListener {
    public ConnectionEventDispatcher(Set<ListenerEntry<SimpleEventListener>> set) {
        super(set);
    }

    @Override
    public final void onEvent() {
        dispatch(EventCallbacks.NOTIFY_EVENT);
    }
}
