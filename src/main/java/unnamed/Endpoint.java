/*
 * A plain host and port pair, both fixed at construction.
 */
package unnamed;

/** An ad server's address as the code names it; the ConnectorContext setting says where it is reached. */
public class Endpoint {
    public final String host;
    public final int port;

    public Endpoint(String host, int port) {
        this.host = host;
        this.port = port;
    }
}
