/*
 * Builds a map from each supported code to that language's name written in the language itself,
 * with the first letter made upper case, in the order of supportedCodes.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The chat languages: their codes, and their names in the language itself, in list order.
 */
public final class LanguageList {
    public static final List<String> supportedCodes = Arrays.asList("en", "ru", "es", "fr", "pt", "de", "it", "tr", "uk");

    /**
     * A LinkedHashMap keeps insertion order, and LanguageAdapter shows the names in that order.
     */
    public final LinkedHashMap<String, String> languageNames = new LinkedHashMap<>();

    public LanguageList(Context context) {
        for (String code : supportedCodes) {
            Locale locale = new Locale(code);
            String name = locale.getDisplayLanguage(locale);
            // Upper-casing uses the same locale, so that language's own case rules apply to the
            // first letter.
            languageNames.put(code, name.substring(0, 1).toUpperCase(locale) + name.substring(1));
        }
    }
}
