/*
 * Handles the mediator's error by removing the chat screen's ads; every status value has the same
 * effect.
 */
package unnamed;

import ru.seldaren.android.anonymouschat.ChatActivity;

/** The chat screen's side of the mediator answer: MediatorResponseHandler shows the provider's ad in it. */
public final class ChatMediatorListener implements MediatorListener.Callback {
    public final ChatActivity activity;

    public ChatMediatorListener(ChatActivity activity) {
        this.activity = activity;
    }

    /** No provider: no ad. */
    @Override
    public void onError(MediatorListener.Status status) {
        activity.destroyAds();
    }
}
