/*
 * Keeps the search screen's four own-age toggles mutually exclusive and saves the chosen band
 * under the "age" preference.
 */
package unnamed;

import android.preference.PreferenceManager;
import android.widget.ToggleButton;

import ru.seldaren.android.anonymouschat.fragment.SearchFragment;

/**
 * The own age is one band: checking a band's toggle stores its lower bound and unchecks the
 * others; unchecking stores 0 (unset). The search age filters follow.
 */
final class AgeToggles {

    private AgeToggles() {
    }

    static void select(SearchFragment fragment, ToggleButton toggle, int age) {
        boolean checked = toggle.isChecked();
        for (ToggleButton band : new ToggleButton[] {fragment.age18Toggle, fragment.age26Toggle,
                fragment.age36Toggle, fragment.age46Toggle}) {
            // The clicked toggle keeps its new state and every other band is unchecked, so at most
            // one band stays checked.
            band.setChecked(band == toggle && checked);
        }
        PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit()
                .putInt("age", checked ? age : 0).apply();
        // This runs after the edit so the fragment redraws its age buttons from the new value.
        fragment.refreshAgeButtons();
    }
}
