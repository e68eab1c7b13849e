/*
 * Click handler that starts ChatActivity from the search fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import ru.seldaren.android.anonymouschat.ChatActivity;
import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The start button: opens the chat screen with no interlocutor, so it searches for one with the
 * stored profile and filters.
 */
public final class StartClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public StartClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The intent carries no extras, and no result is awaited. fragment.getContext() is null
        // once the fragment is detached.
        fragment.startActivity(new Intent(fragment.getContext(), ChatActivity.class));
    }
}
