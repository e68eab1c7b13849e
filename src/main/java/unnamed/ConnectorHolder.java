/*
 * Exposes a single accessor for the connector.
 */
package unnamed;

/** A screen that reaches the chat server's connector. */
public interface ConnectorHolder {
    Connector getConnector();
}
