/*
 * Turns the captcha outcome into the hosting activity's result and closes the activity. setResult
 * comes before finish so that the result reaches the caller.
 */
package unnamed;

import android.app.Activity;

import ru.seldaren.android.widget.captcha.SeekCaptchaView;

/**
 * The outcome of CaptchaActivity's seek captcha. The activity hands it back to whoever started it
 * and closes: RESULT_OK on a pass, RESULT_CANCELED on a fail.
 */
public class CaptchaListener implements SeekCaptchaView.CaptchaCallback {

    public final Activity activity;

    public CaptchaListener(Activity activity) {
        this.activity = activity;
    }

    public void onPass() {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public void onFail() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
