/*
 * Click handler for the search screen's 26 toggle. It passes that toggle and the age 26 to
 * AgeToggles.select, which updates the bands and the stored age.
 */
package unnamed;

import android.view.View;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The own-age toggle 26: see {@link AgeToggles#select}.
 */
public final class Age26ClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public Age26ClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AgeToggles.select(fragment, fragment.age26Toggle, 26);
    }
}
