/*
 * Item click handler in the friends list for sharing text.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.android.anonymouschat.fragment.FriendsFragment;

/**
 * The friend picked for a shared text: their chat opens with the text in the input.
 */
public final class TextShareClickListener implements AdapterView.OnItemClickListener {
    public final FriendsFragment fragment;
    public final String text;

    public TextShareClickListener(FriendsFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id becomes toUserId as a long, and position is not used. The launch goes through
        // the fragment's resultLauncher, so the chat's result comes back to that launcher's
        // callback.
        fragment.resultLauncher.launch(new Intent(fragment.getContext(), ChatActivity.class)
                .putExtra("toUserId", id).putExtra("shareText", text));
    }
}
