/*
 * One-method callback; the map is raw, so its keys and values arrive untyped.
 */
package unnamed;

import java.util.HashMap;

/** Receives an ad's parameters. */
public interface ParamsListener {
    void onParams(HashMap params);
}
