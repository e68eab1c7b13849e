/*
 * Keeps a web view without keeping it alive: getView returns null once the view has been
 * collected, so callers must check.
 */
package unnamed;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

/** A session's web view (weakly held), the time it was attached and the bridge state. */
public final class WebViewBridge {
    public final WeakReference<WebView> viewRef;
    /**
     * nanoTime at creation measures elapsed time, not a wall-clock date.
     */
    public long timestamp = System.nanoTime();
    public int state;

    public WebViewBridge(WebView view) {
        this.viewRef = new WeakReference<>(view);
    }

    public WebView getView() {
        return viewRef.get();
    }
}
