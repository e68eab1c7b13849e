/*
 * Immutable value object carrying the Context that signal reading uses.
 */
package unnamed;

import android.content.Context;

/** Where signals are read: the app's context. */
public final class SignalContext {
    public final Context context;

    public SignalContext(Context context) {
        this.context = context;
    }
}
