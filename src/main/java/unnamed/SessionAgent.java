/*
 * Immutable pair that ProcessingScheduler reads to report the bridge's view under this id.
 */
package unnamed;

/** A measurement session: its id and the bridge to its web view. */
public final class SessionAgent {
    public final String id;
    public final WebViewBridge bridge;

    public SessionAgent(String id, WebViewBridge bridge) {
        this.id = id;
        this.bridge = bridge;
    }
}
