/*
 * get() builds a new instance on each call, so each one reads the current default locale's
 * language.
 */
package unnamed;

import java.util.Locale;

/** What every ad request carries besides its own fields: the device's language. */
public final class AdConfig {
    public final String lang = Locale.getDefault().getLanguage();

    public static AdConfig get() {
        return new AdConfig();
    }
}
