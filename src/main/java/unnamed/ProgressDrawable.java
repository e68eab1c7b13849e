/*
 * A spinner drawable that keeps its host view in a public field and also passes it to
 * SpinnerDrawable.
 */
package unnamed;

import android.view.View;

/**
 * The ray spinner of ProgressableImageView: a SpinnerDrawable whose host is also named view.
 */
public class ProgressDrawable extends SpinnerDrawable {

    public final View view;

    public ProgressDrawable(View view) {
        super(view);
        this.view = view;
    }
}
