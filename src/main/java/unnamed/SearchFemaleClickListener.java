/*
 * Click handler for the female toggle. It ignores the clicked view and the constructor's int
 * argument, and delegates entirely to the fragment's saveGenderFilter.
 */
package unnamed;

import android.view.View;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The search filter for female interlocutors: stores the filter from both gender toggles.
 */
public final class SearchFemaleClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchFemaleClickListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveGenderFilter();
    }
}
