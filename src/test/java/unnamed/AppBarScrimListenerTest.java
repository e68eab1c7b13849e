/*
 * Checks that AppBarScrimListener copies each animated value of a ValueAnimator into the scrim
 * alpha of a CollapsingToolbarLayout. The toolbar is built inside a MaterialComponents theme, and
 * its scrim alpha is read through reflection.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import android.animation.ValueAnimator;
import android.view.ContextThemeWrapper;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppBarScrimListenerTest {
    @Test
    public void theScrimMovesWithTheAnimation() throws Exception {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        CollapsingToolbarLayout toolbar = new CollapsingToolbarLayout(ctx);
        ValueAnimator animator = ValueAnimator.ofInt(0, 255);
        animator.addUpdateListener(new AppBarScrimListener(toolbar));
        // getScrimAlpha is looked up as a declared method and made accessible, so the test can
        // read the alpha the listener set.
        Method scrimAlpha = CollapsingToolbarLayout.class.getDeclaredMethod("getScrimAlpha");
        scrimAlpha.setAccessible(true);
        // Fraction 1 puts the 0–255 int animation at 255, and fraction 0 puts it back at 0; each
        // jump fires the update listener.
        animator.setCurrentFraction(1f);
        assertEquals(255, scrimAlpha.invoke(toolbar));
        animator.setCurrentFraction(0f);
        assertEquals(0, scrimAlpha.invoke(toolbar));
    }
}
