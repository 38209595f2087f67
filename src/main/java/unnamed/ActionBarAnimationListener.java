/*
 * Listens to a view-property animation on the action mode view of an AppCompatDelegateImpl. When
 * the animation starts, it shows that view and asks its parent, if the parent is a View, to apply
 * window insets again. When it ends, it restores full opacity, detaches itself from the delegate's
 * fade animator and clears that field.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class ActionBarAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    public final AppCompatDelegateImpl appCompatImpl;

    public ActionBarAnimationListener(AppCompatDelegateImpl appCompatDelegateImpl) {
        this.appCompatImpl = appCompatDelegateImpl;
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListenerAdapter, androidx.core.view.ViewPropertyAnimatorListener
    public final void onAnimationEnd(View view) {
        AppCompatDelegateImpl appCompatDelegateImpl = this.appCompatImpl;
        // Whatever alpha the fade stopped at, the view ends fully opaque.
        appCompatDelegateImpl.mActionModeView.setAlpha(1.0f);
        appCompatDelegateImpl.mFadeAnim.setListener(null);
        appCompatDelegateImpl.mFadeAnim = null;
    }

    @Override // androidx.core.view.ViewPropertyAnimatorListenerAdapter, androidx.core.view.ViewPropertyAnimatorListener
    public final void onAnimationStart(View view) {
        AppCompatDelegateImpl appCompatDelegateImpl = this.appCompatImpl;
        // 0 is View.VISIBLE, so the view is shown from the first frame.
        appCompatDelegateImpl.mActionModeView.setVisibility(0);
        if (appCompatDelegateImpl.mActionModeView.getParent() instanceof View) {
            ViewCompat.requestApplyInsets((View) appCompatDelegateImpl.mActionModeView.getParent());
        }
    }
}
