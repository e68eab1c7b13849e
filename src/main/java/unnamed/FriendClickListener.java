/*
 * Opens ChatActivity for the tapped friend through the fragment's result launcher, so the fragment
 * gets a result when the chat closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.android.anonymouschat.fragment.FriendsFragment;

/**
 * A tap on a friend opens the chat with them.
 */
public final class FriendClickListener implements AdapterView.OnItemClickListener {
    public final FriendsFragment fragment;

    public FriendClickListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item id is the friend's user id, so id passes straight on as toUserId and
        // position is not needed.
        fragment.resultLauncher.launch(new Intent(fragment.getContext(), ChatActivity.class).putExtra("toUserId", id));
    }
}
