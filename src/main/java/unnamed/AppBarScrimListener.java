/*
 * Drives the scrim alpha of a CollapsingToolbarLayout from a ValueAnimator, passing each frame's
 * animated value to the layout's setScrimAlpha through reflection.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class AppBarScrimListener implements ValueAnimator.AnimatorUpdateListener {
   public final CollapsingToolbarLayout toolbarLayout;

   public AppBarScrimListener(CollapsingToolbarLayout toolbarLayout) {
      this.toolbarLayout = toolbarLayout;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // setScrimAlpha is package-private in material
      try {
         java.lang.reflect.Method setScrimAlpha = CollapsingToolbarLayout.class.getDeclaredMethod("setScrimAlpha", int.class);
         setScrimAlpha.setAccessible(true);
         // The animator must yield Integer values; any other type fails this cast with
         // ClassCastException.
         setScrimAlpha.invoke(this.toolbarLayout, ((Integer)animator.getAnimatedValue()).intValue());
      } catch (ReflectiveOperationException e) {
         // Reflection failures are rethrown unchecked because onAnimationUpdate cannot throw
         // checked exceptions.
         throw new IllegalStateException(e);
      }
   }
}
