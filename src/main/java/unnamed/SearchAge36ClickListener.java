/*
 * Click handler for the 36 age band. It ignores the clicked view and delegates all work to the
 * fragment's applyAgeFilter method.
 */
package unnamed;

import android.view.View;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The search filter for the age band 36: stores the range of the checked bands.
 */
public final class SearchAge36ClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchAge36ClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.applyAgeFilter();
    }
}
