/*
 * When a friend row is tapped, launches ChatActivity through the fragment's result launcher,
 * passing the row as the user and the image uris as a parcelable list.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.android.anonymouschat.fragment.FriendsFragment;

/**
 * The friend picked for shared images: their chat opens and sends each of them.
 */
public final class MultiImageShareClickListener implements AdapterView.OnItemClickListener {
    public final FriendsFragment fragment;
    public final ArrayList<Uri> uris;

    public MultiImageShareClickListener(FriendsFragment fragment, ArrayList<Uri> uris) {
        this.fragment = fragment;
        this.uris = uris;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's row id, not the position, becomes toUserId, so the list's adapter must use
        // user ids as item ids. The result comes back to the fragment's launcher callback.
        fragment.resultLauncher.launch(new Intent(fragment.getContext(), ChatActivity.class)
                .putExtra("toUserId", id).putParcelableArrayListExtra("shareImages", uris));
    }
}
