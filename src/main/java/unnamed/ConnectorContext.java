/*
 * Reads the host string and the port integer from app resources at construction; both fields can
 * still be changed afterwards.
 */
package unnamed;

import android.content.Context;

/** The ad client's setting: the ad_host and ad_port at which the ad servers named in the code are reached. */
public final class ConnectorContext {
    public String host;
    public int port;

    public ConnectorContext(Context context) {
        host = context.getString(R.string.ad_host);
        port = context.getResources().getInteger(R.integer.ad_port);
    }
}
