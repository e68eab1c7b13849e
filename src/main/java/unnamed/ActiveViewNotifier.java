/*
 * Keeps one shared snapshot of the latest visibility event and, when a refresh is pending, turns
 * it into JSON and hands it to the listener through the executor. onActiveViewChanged fills the
 * snapshot and then calls sendActiveViewJs, which reads that same snapshot, so the JSON sent
 * always holds the newest event and timestamp.
 */
package unnamed;

import com.google.android.gms.ads.internal.util.zze;

import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActiveViewNotifier implements ActiveViewSource {
    public final Executor executor;
    public final JsonFactory jsonFactory;
    public final Clock clock;
    public ActiveViewListener listener;
    public boolean hidden = false;
    public boolean pendingRefresh = false;
    public final ActiveViewSnapshot snapshot = new ActiveViewSnapshot();

    public ActiveViewNotifier(Executor executor, JsonFactory jsonFactory, Clock clock) {
        this.executor = executor;
        this.jsonFactory = jsonFactory;
        this.clock = clock;
    }

    @Override
    public final void onActiveViewChanged(ActiveViewEvent event) {
        // While hidden is set, the snapshot reports not visible whatever the event says.
        this.snapshot.visible = hidden ? false : event.visible;
        this.snapshot.timestamp = clock.now();
        this.snapshot.event = event;
        if (pendingRefresh) {
            sendActiveViewJs();
        }
    }

    public final void sendActiveViewJs() {
        try {
            JSONObject json = jsonFactory.toJson(snapshot);
            if (listener != null) {
                // The JSON is built on the calling thread before posting, so the executor gets a
                // finished value; with no listener nothing is sent.
                executor.execute(() -> listener.onActiveViewJson(json));
            }
        } catch (JSONException e) {
            // A failed conversion is logged and dropped, and the listener is not called.
            zze.zzb("Failed to call video active view js", e);
        }
    }
}
