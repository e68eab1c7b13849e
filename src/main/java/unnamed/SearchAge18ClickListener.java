/*
 * Click handler for the 18 age band. It ignores the clicked view and the constructor's int
 * argument, and delegates entirely to the fragment's applyAgeFilter.
 */
package unnamed;

import android.view.View;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The search filter for the age band 18: stores the range of the checked bands.
 */
public final class SearchAge18ClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchAge18ClickListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.applyAgeFilter();
    }
}
