/*
 * Handles a click after the female toggle has already flipped its own state. It reads that state,
 * clears the male toggle, stores the gender in the default shared preferences and refreshes the
 * gender buttons.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.View;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The own-gender toggle "female": checking it stores that gender and unchecks the other one;
 * unchecking stores none. The search gender filters follow.
 */
public final class FemaleClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public FemaleClickListener(SearchFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean checked = fragment.femaleToggle.isChecked();
        // The male toggle is cleared in both cases, so after this click it is never checked.
        fragment.maleToggle.setChecked(false);
        // apply() writes to disk in the background, and refreshGenderButtons() runs without
        // waiting for that write.
        PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit()
                .putString("gender", checked ? "female" : "none").apply();
        fragment.refreshGenderButtons();
    }
}
