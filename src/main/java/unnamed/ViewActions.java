/*
 * Runs a binder on a view and then a callback, strictly in that order.
 */
package unnamed;

import android.view.View;

public final class ViewActions {
    private ViewActions() {
    }

    /** Binds the view, then tells the callback. */
    public static void bind(View view, ViewBinder binder, BindCallback callback) {
        binder.bind(view);
        // Reached only after bind returns; if bind throws, the callback never runs.
        callback.onBound(view);
    }
}
