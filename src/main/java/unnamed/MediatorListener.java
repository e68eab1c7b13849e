/*
 * Mutable holder for one mediator request. uid, config and client are assigned after construction,
 * while the ConnectorContext wrapping the Android context is fixed.
 */
package unnamed;

import android.content.Context;

/** One mediator request (ChatActivity.onResume): the ad uid, the config, the client and its setting. */
public final class MediatorListener {
    public String uid;
    public AdConfig config;
    public AdClient client;
    public final ConnectorContext context;

    public MediatorListener(Context context) {
        this.context = new ConnectorContext(context);
    }

    /** Told when the mediator answers with an error status. */
    public interface Callback {
        void onError(Status status);
    }

    /** The mediator's statuses 1, 2, 3 and any other. */
    public enum Status {
        ERROR, MEDIATOR_NOT_FOUND, PROVIDER_NOT_FOUND, UNKNOWN_ERROR
    }
}
