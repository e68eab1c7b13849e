/*
 * Calls connect() only when no handshaken socket exists; connect() itself avoids starting a second
 * live thread.
 */
package unnamed;

/** Starts the connector unless it is already connected or connecting. */
public final class ConnectorBinder {
    private ConnectorBinder() {
    }

    public static void bind(Connector connector) {
        if (!connector.isConnected()) {
            connector.connect();
        }
    }
}
