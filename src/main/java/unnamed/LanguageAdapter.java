/*
 * Spinner adapter over a copy of the map's values, with the map itself kept in languages; one
 * Android layout draws the closed spinner and another draws the drop-down rows.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Map;

/**
 * Spinner adapter over the language names, in the order of the languages' codes.
 */
public final class LanguageAdapter extends ArrayAdapter<String> {
    public final Map<String, String> languages;

    public LanguageAdapter(Context context, Map<String, String> languages) {
        // The items are copied into a new list in the map's iteration order. Position i matches
        // the i-th key only while that order holds, and later changes to the map don't reach the
        // spinner.
        super(context, android.R.layout.simple_spinner_item, new ArrayList<>(languages.values()));
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.languages = languages;
    }
}
