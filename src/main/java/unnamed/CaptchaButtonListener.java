/*
 * Checks the seek captcha when its button is clicked. Each slider's displayed value is compared
 * with the answer at the same index, and the first mismatch fails the whole captcha.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import ru.seldaren.android.widget.bar.TextSeekBar;
import ru.seldaren.android.widget.captcha.SeekCaptchaView;

/**
 * The captcha's check button: it passes only when every slider shows its row's target number.
 * The rows are read through the captcha view, which finds them in the same holder.
 */
public class CaptchaButtonListener implements View.OnClickListener {

    public final SeekCaptchaView captchaView;
    public final CaptchaListener listener;

    public CaptchaButtonListener(SeekCaptchaView captchaView, LinearLayout holder, CaptchaListener listener) {
        this.captchaView = captchaView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        List<TextSeekBar> seekBars = captchaView.getTextSeekBars();
        // Bars and answers are matched by index, so answers needs at least as many entries as
        // there are bars. With no bars the loop is skipped and the captcha passes.
        for (int i = 0; i < seekBars.size(); i++) {
            // the bar shows progress + 1
            if (seekBars.get(i).getProgress() + 1 != captchaView.answers.get(i)) {
                // Returning here means onFail is called at most once and onPass never follows it.
                // Example: a bar at progress 4 shows 5, so it fails unless its answer is 5.
                listener.onFail();
                return;
            }
        }
        listener.onPass();
    }
}
