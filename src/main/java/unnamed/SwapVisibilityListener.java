package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of a locker icon swap: the icon that faded out is gone and the new one stays shown. The
 * listener is taken off the faded icon's animator so later animations of it don't run this again.
 */
public final class SwapVisibilityListener extends AnimatorListenerAdapter {
    public final View visibleIcon;
    public final View hiddenIcon;

    public SwapVisibilityListener(View visibleIcon, View hiddenIcon) {
        this.visibleIcon = visibleIcon;
        this.hiddenIcon = hiddenIcon;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        hiddenIcon.animate().setListener(null);
        hiddenIcon.setVisibility(View.GONE);
        visibleIcon.setVisibility(View.VISIBLE);
    }
}
