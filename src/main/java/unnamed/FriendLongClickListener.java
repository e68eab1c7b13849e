/*
 * On a long press, looks the friend up and builds a confirmation dialog. On confirm it marks the
 * friend as in progress, redraws the list and sends a delete request over the activity's
 * connection. Nothing is deleted locally here.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import ru.seldaren.android.anonymouschat.ConnectorActivity;
import ru.seldaren.android.anonymouschat.R;
import ru.seldaren.android.anonymouschat.friend.model.Friend;
import ru.seldaren.android.anonymouschat.fragment.FriendsFragment;
import ru.seldaren.anonchat.connector.pack.impl.DeleteFriendPack;

/**
 * A long press on a friend offers to delete them. The friend shows as being removed until the
 * server's answer deletes them with their chat (ConnectorActivity's handler 14).
 */
public final class FriendLongClickListener implements AdapterView.OnItemLongClickListener {
    public final FriendsFragment fragment;

    public FriendLongClickListener(FriendsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {
        final Friend friend = fragment.friendStorage.get(id);
        // An id with no stored friend returns false, so the press is not consumed and no dialog
        // opens.
        if (friend == null) {
            return false;
        }
        // Kept on the fragment, replacing any earlier dialog, so the fragment can reach the one
        // now showing.
        fragment.confirmDialog = new ConfirmDialog(fragment.requireContext(),
                fragment.getString(R.string.delete_friend_confirm, friend.getName()));
        fragment.confirmDialog.listener = (dialog, which) -> {
            // The friend is marked and the list redrawn before sending, so the pending state shows
            // while the server has not answered.
            friend.setProgressing(true);
            fragment.friendStorage.notifyChanged();
            Connection connection = ((ConnectorActivity) fragment.requireActivity()).getConnector().connection;
            // No callback is passed; the request names both this user's id and the friend's user
            // id.
            connection.send(null, new DeleteFriendPack(new DeleteFriendPack.Request(connection.userId, id)));
        };
        fragment.confirmDialog.dialog.show();
        return true;
    }
}
