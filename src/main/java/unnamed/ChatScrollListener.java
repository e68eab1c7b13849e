/*
 * Hides the soft keyboard when the user starts dragging the message list.
 */
package unnamed;

import android.widget.AbsListView;

import ru.seldaren.android.anonymouschat.ChatActivity;

/**
 * Scrolling the messages back hides the keyboard, so the list gets the room.
 */
public final class ChatScrollListener implements AbsListView.OnScrollListener {
    public final ChatActivity activity;

    public ChatScrollListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the start of a finger drag counts; flings and idle changes leave the keyboard
        // alone. The list's window token tells the input method which window's keyboard to hide.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            ((android.view.inputmethod.InputMethodManager) activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
