/*
 * Click handler for the search screen's 18 toggle. It passes that toggle and the age 18 to
 * AgeToggles.select, which updates the other bands and the stored age.
 */
package unnamed;

import android.view.View;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The own-age toggle 18: see {@link AgeToggles#select}.
 */
public final class Age18ClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public Age18ClickListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AgeToggles.select(fragment, fragment.age18Toggle, 18);
    }
}
