/*
 * Immutable holder of the request's extras Bundle.
 */
package unnamed;

import android.os.Bundle;

/** An ad request's parameters. */
public final class RequestParams {
    public final Bundle extras;

    public RequestParams(Bundle extras) {
        this.extras = extras;
    }
}
