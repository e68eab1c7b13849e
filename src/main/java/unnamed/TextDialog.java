/*
 * Builds an AlertDialog around a WebView that loads the given URL; nothing here shows it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;

/**
 * Shows an HTML page of the app's assets under a title.
 */
public final class TextDialog {
    public final Dialog dialog;

    public TextDialog(Context context, String assetUrl, int titleRes) {
        WebView page = new WebView(context);
        page.loadUrl(assetUrl);
        // The OK button has no listener, so pressing it just dismisses the dialog.
        dialog = new AlertDialog.Builder(context).setTitle(titleRes).setView(page)
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
