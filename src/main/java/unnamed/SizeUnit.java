/*
 * Size units, with a parser from their lowercase names.
 */
package unnamed;

import java.util.Locale;

public enum SizeUnit {
    DP, SP, PX;

    /** "dp", "sp" or "px"; null for anything else. */
    public static final Callback1 FROM_STRING = v -> {
        for (SizeUnit unit : values()) {
            // The match is exact: "DP", " dp" and null all give null.
            if (unit.name().toLowerCase(Locale.ROOT).equals(v)) {
                return unit;
            }
        }
        return null;
    };
}
