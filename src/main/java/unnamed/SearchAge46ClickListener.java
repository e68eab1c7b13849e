/*
 * Click handler for the 46 age band. It ignores the clicked view and delegates all work to the
 * fragment's applyAgeFilter method.
 */
package unnamed;

import android.view.View;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The search filter for the age band 46: stores the range of the checked bands.
 */
public final class SearchAge46ClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public SearchAge46ClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.applyAgeFilter();
    }
}
