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
      this.toolbarLayout.setScrimAlpha(((Integer)animator.getAnimatedValue()).intValue());
   }
}
