/*
 * Holds tint settings for one CheckedTextView and applies them to its check mark drawable when
 * applyCheckMarkTint is called; callers set tintList or tintMode and the matching has flag
 * beforehand.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CheckedTextViewCompat;

/**
 * A helper class to apply tint to the check mark of a {@link CheckedTextView}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class CheckedTextViewTintHelper {

    @NonNull
    public final CheckedTextView view;

    public ColorStateList tintList = null;
    public PorterDuff.Mode tintMode = null;
    public boolean stateful;
    /**
     * The has flags, not null checks, decide what is applied, so a null tintList with hasTintList
     * true is still passed on and clears the tint.
     */
    public boolean hasTintList = false;
    public boolean hasTintMode = false;

    public CheckedTextViewTintHelper(@NonNull CheckedTextView view) {
        this.view = view;
    }

    public void applyCheckMarkTint() {
        final Drawable checkMarkDrawable = CheckedTextViewCompat.getCheckMarkDrawable(view);
        if (checkMarkDrawable != null && (hasTintList || hasTintMode)) {
            // Wrapping and mutating keeps the tint off other views sharing the same drawable
            // state.
            final Drawable d = DrawableCompat.wrap(checkMarkDrawable).mutate();
            if (hasTintList) {
                DrawableCompat.setTintList(d, tintList);
            }
            if (hasTintMode) {
                DrawableCompat.setTintMode(d, tintMode);
            }
            if (d.isStateful()) {
                d.setState(view.getDrawableState());
            }
            // The wrapped drawable may be a different object from the original, so it is set back
            // on the view.
            view.setCheckMarkDrawable(d);
        }
    }
}
