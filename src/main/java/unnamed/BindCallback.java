/*
 * A single-method callback that is handed the view that was bound.
 */
package unnamed;

import android.view.View;

public interface BindCallback {
    void onBound(View view);
}
