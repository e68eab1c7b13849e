/*
 * Single-method callback that fills a view; ViewActions.bind calls it before its callback.
 */
package unnamed;

import android.view.View;

public interface ViewBinder {
    void bind(View view);
}
