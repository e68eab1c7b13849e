/*
 * Works like a plain friend tap, but the intent also carries the shared image's URI under
 * "shareImage", so the opened chat sends it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.android.anonymouschat.fragment.FriendsFragment;

/**
 * The friend picked for a shared image: their chat opens and sends it.
 */
public final class ImageShareClickListener implements AdapterView.OnItemClickListener {
    public final FriendsFragment fragment;
    public final Uri uri;

    public ImageShareClickListener(FriendsFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id is the friend's user id, as FriendsAdapter reports it.
        fragment.resultLauncher.launch(new Intent(fragment.getContext(), ChatActivity.class)
                .putExtra("toUserId", id).putExtra("shareImage", uri));
    }
}
