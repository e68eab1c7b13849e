/*
 * Turns network-change broadcasts into a reconnect of the Connector it is given.
 */
package mobi.reelchat.connector.android.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import unnamed.Connector;

/** Connects the connector again when a network comes up while it is not connected. */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final Connector connector;

    public ConnectivityReceiver(Connector connector) {
        this.connector = connector;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // The active network is null when the device has none, and isConnected is false while it
        // is still connecting; the last test keeps a connector that is already up from being
        // connected twice.
        if (network != null && network.isConnected() && !connector.isConnected()) {
            connector.connect();
        }
    }
}
