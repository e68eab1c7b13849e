/*
 * Builds an alert that cannot be cancelled. Its two buttons report acceptance or refusal to
 * whatever listener is set on the field.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import ru.seldaren.android.anonymouschat.R;

/**
 * Asks the user to accept the terms of use before chatting; the answer goes to the listener.
 */
public final class AgreementDialog {

    public interface Listener {
        void onAgreementAccepted();

        void onAgreementDeclined();
    }

    /**
     * Set this before the user can press a button. The button lambdas read the field at click
     * time, not when the dialog is built, and a null listener would fail there.
     */
    public Listener listener;
    public final Dialog dialog;

    public AgreementDialog(Activity activity) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.terms_of_use)
                .setMessage(R.string.agreement_text)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, (d, which) -> listener.onAgreementAccepted())
                .setNegativeButton(R.string.decline, (d, which) -> listener.onAgreementDeclined())
                .create();
    }
}
