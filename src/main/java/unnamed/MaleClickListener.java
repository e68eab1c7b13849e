/*
 * On a click, reads the male toggle's state, always unchecks the female toggle, and saves the
 * gender preference. It then refreshes the gender buttons.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.view.View;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The own-gender toggle "male": checking it stores that gender and unchecks the other one;
 * unchecking stores none. The search gender filters follow.
 */
public final class MaleClickListener implements View.OnClickListener {
    public final SearchFragment fragment;

    public MaleClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean checked = fragment.maleToggle.isChecked();
        fragment.femaleToggle.setChecked(false);
        // apply() updates the in-memory preferences at once and writes them to disk later.
        PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit()
                .putString("gender", checked ? "male" : "none").apply();
        fragment.refreshGenderButtons();
    }
}
