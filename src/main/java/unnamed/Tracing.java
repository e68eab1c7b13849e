/*
 * Static wrapper around android.os.Trace: every begin must be matched by an end on the same
 * thread.
 */
package unnamed;

import android.os.Trace;

/** Marks traced sections. */
public final class Tracing {

    private Tracing() {
    }

    public static void begin(String section) {
        Trace.beginSection(section);
    }

    public static void end() {
        Trace.endSection();
    }
}
