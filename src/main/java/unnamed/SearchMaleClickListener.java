/*
 * Click handler for the male toggle. It ignores the clicked view and delegates all work to the
 * fragment's saveGenderFilter method.
 */
package unnamed;

import android.view.View;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The search filter for male interlocutors: stores the filter from both gender toggles.
 */
public final class SearchMaleClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchMaleClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveGenderFilter();
    }
}
