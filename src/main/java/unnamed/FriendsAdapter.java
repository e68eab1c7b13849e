/*
 * Shows the FriendStore's friends in an AdapterView. Each call copies the map's values into a new
 * list, so count, item and id always follow the live store in insertion order, and with no store
 * set the list is empty. viewMode picks the grid or list layout, and views are recycled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import ru.seldaren.android.anonymouschat.R;
import ru.seldaren.android.anonymouschat.friend.model.Friend;
import ru.seldaren.android.widget.image.AvatarImageView;

/**
 * The friends as a list ("1") or a grid ("2"): avatar with the name's first letter, name, presence
 * and unread count. An item's id is the friend's user id.
 */
public final class FriendsAdapter extends BaseAdapter {
    public final Context context;
    public final String viewMode;
    public FriendStore friendStorage;

    public FriendsAdapter(Context context, String viewMode) {
        this.context = context;
        this.viewMode = viewMode;
    }

    private ArrayList<Friend> friends() {
        // A fresh copy on every call, with no cached list, so positions always index the store as
        // it is now.
        return friendStorage == null ? new ArrayList<>() : new ArrayList<>(friendStorage.friends.items.values());
    }

    @Override
    public int getCount() {
        return friends().size();
    }

    @Override
    public Friend getItem(int position) {
        return friends().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the user id, which the click listeners pass on as toUserId.
        return getItem(position).getUserId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is used as it is, so both layouts must carry the same view ids; any mode
        // other than "2" gives the list layout.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(
                "2".equals(viewMode) ? R.layout.item_friend_grid : R.layout.item_friend, parent, false);
        Friend friend = getItem(position);
        ((AvatarImageView) view.findViewById(R.id.friend_avatar)).setText(friend.getNameFirstLetter());
        ((TextView) view.findViewById(R.id.friend_name)).setText(friend.getName());
        ((TextView) view.findViewById(R.id.friend_status)).setText(friend.isRemoved()
                ? R.string.chat_subtitle_removed : friend.getStatusRes());
        TextView unread = view.findViewById(R.id.friend_unread);
        unread.setText(String.valueOf(friend.getNumberNewMessages()));
        // The count is always written but hidden at zero, so a recycled view never shows an old
        // number.
        unread.setVisibility(friend.getNumberNewMessages() > 0 ? View.VISIBLE : View.GONE);
        return view;
    }
}
