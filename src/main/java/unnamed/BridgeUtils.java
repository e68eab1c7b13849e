/*
 * Builds a JavaScript call on the page's omidBridge object and evaluates it in the web view.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;

/** Calls a method of the measurement script's bridge object inside a web view. */
public final class BridgeUtils {

    private BridgeUtils() {
    }

    public static void callBridgeMethod(View view, String method, String argument) {
        // Views that are not a WebView are ignored. The script first checks that omidBridge
        // exists, and JSONObject.quote escapes the argument into a JavaScript string literal.
        if (view instanceof WebView) {
            ((WebView) view).evaluateJavascript("if(window.omidBridge!==undefined){omidBridge." + method + "("
                    + JSONObject.quote(argument) + ")}", null);
        }
    }
}
