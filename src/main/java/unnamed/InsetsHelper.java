/*
 * Static wrapper that reads the insets for the given type mask from a WindowInsets.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsHelper {

    public static Insets getInsets(WindowInsets windowInsets, int typeMask) {
        return windowInsets.getInsets(typeMask);
    }
}
