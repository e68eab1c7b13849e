/*
 * Holds an expression yielding one of the Kind alignments, and FROM_STRING parses the raw JSON
 * string into a Kind.
 */
package unnamed;

import java.util.Locale;

/** An entity with a required enum value. */
public final class EnumValue implements JsonEntity {
    public final ValueExpression<Kind> value;

    public EnumValue(ValueExpression<Kind> value) {
        this.value = value;
    }

    public enum Kind {
        START, CENTER, END;

        /** "start", "center" or "end"; null for anything else. */
        public static final Callback1 FROM_STRING = v -> {
            for (Kind kind : values()) {
                // Compares the lower-cased constant name with the value, so "Center" or a
                // non-string value gives null.
                if (kind.name().toLowerCase(Locale.ROOT).equals(v)) {
                    return kind;
                }
            }
            return null;
        };
    }
}
