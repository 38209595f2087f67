/*
 * Bridges a platform insets listener to an androidx one. Each dispatch converts the insets for the
 * view, passes them to the wrapped listener and returns the result as platform insets. Below API
 * 30 it also forwards the raw insets to an animation callback kept in a view tag, and asks for a
 * new insets pass only when the insets differ from the last ones seen.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.R;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsListenerWrapper implements View.OnApplyWindowInsetsListener {

    public final OnApplyWindowInsetsListener listener;
    public WindowInsetsCompat lastInsets;
    public final View view;

    public WindowInsetsListenerWrapper(View view, OnApplyWindowInsetsListener listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat compat = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 30) {
            /* before API 30, forward the raw insets to the animation callback stored in the view tag */
            View.OnApplyWindowInsetsListener animationCallback =
                    (View.OnApplyWindowInsetsListener) this.view.getTag(R.id.tag_window_insets_animation_callback);
            if (animationCallback != null) {
                animationCallback.onApplyWindowInsets(this.view, insets);
            }
            // The first call never matches because lastInsets starts null. Equal insets skip the
            // cache update and requestApplyInsets, so the repeat dispatch ends here.
            if (compat.equals(this.lastInsets)) {
                return this.listener.onApplyWindowInsets(v, compat).toWindowInsets();
            }
        }

        this.lastInsets = compat;
        WindowInsetsCompat result = this.listener.onApplyWindowInsets(v, compat);
        if (sdk < 30) {
            // New insets trigger one more pass, and that pass then takes the early return above.
            ViewCompat.requestApplyInsets(v);
            return result.toWindowInsets();
        } else {
            return result.toWindowInsets();
        }
    }
}
