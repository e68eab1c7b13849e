/*
 * Reads the host and port once, at construction. Each open call makes a new socket, and its
 * constructor blocks until the connection succeeds or throws.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.Socket;

/** Opens the chat server's socket at the server_host and server_port settings. */
public final class ClientFactory {
    public String host;
    public int port;

    public ClientFactory(Context context) {
        host = context.getString(R.string.server_host);
        port = context.getResources().getInteger(R.integer.server_port);
    }

    public Socket open() throws IOException {
        return new Socket(host, port);
    }
}
