/*
 * Single-method contract that prepares using a flag, Context and AdRequest2, and may fail with
 * InitializationException.
 */
package unnamed;

import android.content.Context;

public interface Initializer {

    void prepare(boolean z, Context context, AdRequest2 request) throws InitializationException;
}
