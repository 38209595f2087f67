/*
 * Keeps a compound button's check drawable tinted and loads its drawable and tint from XML
 * attributes. loadAttributes reads the style, sets the drawable and forwards tint values through
 * CompoundButtonCompat. applyButtonTint then applies the tint list and mode held in the fields to
 * a mutated copy of the current button drawable, so it needs the has-flags set first to do
 * anything.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.R;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

public final class CompoundButtonHelper {
    @NonNull
    public final CompoundButton view;
    /**
     * Applied only when hasButtonTint is true, so a null list with the flag set still clears any
     * tint.
     */
    public ColorStateList buttonTintList = null;
    public PorterDuff.Mode buttonTintMode = null;
    public boolean hasButtonTint = false;
    public boolean hasButtonTintMode = false;
    public boolean skipNextApply;

    public CompoundButtonHelper(@NonNull CompoundButton compoundButton) {
        this.view = compoundButton;
    }

    /**
     * Does nothing when the button has no drawable or neither tint flag is set; with only the mode
     * flag set, the mode is changed and the tint list is left as is.
     */
    public final void applyButtonTint() {
        Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this.view);
        if (buttonDrawable != null && (this.hasButtonTint || this.hasButtonTintMode)) {
            // Wrapping and mutating gives the button its own drawable state, so tinting does not
            // alter other views that share the same resource drawable.
            Drawable mutate = DrawableCompat.wrap(buttonDrawable).mutate();
            if (this.hasButtonTint) {
                DrawableCompat.setTintList(mutate, this.buttonTintList);
            }
            if (this.hasButtonTintMode) {
                DrawableCompat.setTintMode(mutate, this.buttonTintMode);
            }
            // Copying the view's current state makes a stateful tint list pick the right color now
            // rather than on the next state change.
            if (mutate.isStateful()) {
                mutate.setState(this.view.getDrawableState());
            }
            // Setting the wrapped drawable back on the view replaces the original one.
            this.view.setButtonDrawable(mutate);
        }
    }

    /**
     * The int is the default style attribute passed to obtainStyledAttributes; no default style
     * resource is used.
     */
    public final void loadAttributes(@Nullable AttributeSet attributeSet, int i) {
        TintTypedArray typedArray = TintTypedArray.obtainStyledAttributes(this.view.getContext(), attributeSet, R.styleable.CompoundButton, i, 0);
        View view = this.view;
        // Stores the resolved attribute data on the view so tooling can show where each value came
        // from.
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), R.styleable.CompoundButton, attributeSet, typedArray.getWrappedTypeArray(), i, 0);
        try {
            boolean buttonDrawableLoaded = false;
            // buttonCompat is tried before android:button; a missing attribute, a zero resource id
            // or a Resources.NotFoundException all leave buttonDrawableLoaded false and fall
            // through.
            if (typedArray.hasValue(R.styleable.CompoundButton_buttonCompat)) {
                int resourceId = typedArray.getResourceId(R.styleable.CompoundButton_buttonCompat, 0);
                if (resourceId != 0) {
                    try {
                        this.view.setButtonDrawable(AppCompatResources.getDrawable(this.view.getContext(), resourceId));
                        buttonDrawableLoaded = true;
                    } catch (Resources.NotFoundException e) {
                        // Falls back to android:button below
                    }
                }
            }
            if (!buttonDrawableLoaded && typedArray.hasValue(R.styleable.CompoundButton_android_button)) {
                int resourceId = typedArray.getResourceId(R.styleable.CompoundButton_android_button, 0);
                if (resourceId != 0) {
                    this.view.setButtonDrawable(AppCompatResources.getDrawable(this.view.getContext(), resourceId));
                }
            }
            if (typedArray.hasValue(R.styleable.CompoundButton_buttonTint)) {
                CompoundButtonCompat.setButtonTintList(this.view, typedArray.getColorStateList(R.styleable.CompoundButton_buttonTint));
            }
            if (typedArray.hasValue(R.styleable.CompoundButton_buttonTintMode)) {
                // A missing or unknown mode value parses to the null default.
                CompoundButtonCompat.setButtonTintMode(this.view, DrawableUtils.parseTintMode(typedArray.getInt(R.styleable.CompoundButton_buttonTintMode, -1), null));
            }
        } finally {
            // Recycling in finally frees the typed array even when a drawable lookup throws.
            typedArray.recycle();
        }
    }
}
