/*
 * Tears down UI state held by the wrapped delegate when the content frame leaves its window;
 * attaching does nothing. On detach it dismisses the popups of r, removes the x callback and
 * closes the w popup if one exists, cancels any running y animator, and closes the menu reached
 * through t(0).
 */
package unnamed;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ContentFrameLayout;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class AppCompatDelegateDetachListener implements ContentFrameLayout.OnAttachListener {

    public final AppCompatDelegateImpl delegate;

    public AppCompatDelegateDetachListener(AppCompatDelegateImpl delegateImpl) {
        delegate = delegateImpl;
    }

    @Override
    public void onAttachedFromWindow() {}

    @Override
    public void onDetachedFromWindow() {
        AppCompatDelegateImpl delegateImpl = delegate;

        if (delegateImpl.r != null) {
            delegateImpl.r.dismissPopups();
        }

        if (delegateImpl.w != null) {
            // x is removed from the decor view before w is dismissed, so a queued x cannot run
            // after the detach.
            delegateImpl.l.getDecorView().removeCallbacks(delegateImpl.x);
            if (delegateImpl.w.isShowing()) {
                try {
                    delegateImpl.w.dismiss();
                } catch (IllegalArgumentException ignored) {
                }
            }

            // Cleared even when dismiss threw or w was not showing, so a later detach skips this
            // block.
            delegateImpl.w = null;
        }

        ViewPropertyAnimatorCompat animator = delegateImpl.y;
        if (animator != null) {
            animator.cancel();
        }

        MenuBuilder menuBuilder = delegateImpl.t(0).h;
        if (menuBuilder != null) {
            menuBuilder.close();
        }
    }
}
