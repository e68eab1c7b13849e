/*
 * Connector posts each call through its main-looper handler, and only when a listener is set.
 */
package unnamed;

/** Told on the main thread of the connector's state changes and events. */
public interface ConnectionListener {
    void onStateChanged(ConnectionHost.State state);

    void onEvent(ConnectionHost.Event event);
}
