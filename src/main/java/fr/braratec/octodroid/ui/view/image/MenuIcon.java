/*
 * Stacks two full-size image views, one inactive and one active, each with a themed state-list
 * drawable and its own padding from layout attributes. It swaps between them with a 500 ms
 * rotate-and-fade. activate turns the active view in from 90 degrees and the inactive view out to
 * -90 degrees, then hides the inactive view once that animation ends. deactivate runs the reverse
 * and hides the active view. The activated flag makes repeated calls no-ops and is what
 * isActivated reports.
 */
package fr.braratec.octodroid.ui.view.image;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

@SuppressWarnings("unused")
public class MenuIcon extends ConstraintLayout {

    // Members ------------------------------------------------------------------------------------

    public StateListDrawable
            inactiveDrawable,
            activeDrawable;

    public AppCompatImageView
            inactiveView,
            activeView;

    public int inactivePadding;
    public int activePadding;

    /**
     * Makes the first activate set both views' starting pose before the visible animation.
     */
    public boolean firstActivation = true;
    public boolean activated       = false;

    // Initialization -----------------------------------------------------------------------------

    public MenuIcon(Context context) {

        super(context);

        // Without attributes no drawable is loaded and both paddings stay 0, so both image views
        // are created empty.
        initFromAttributes(context, null, 0);
    }

    public MenuIcon(Context context, AttributeSet attrs) {

        super(context, attrs);

        initFromAttributes(context, attrs, 0);
    }

    public MenuIcon(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initFromAttributes(context, attrs, defStyleAttr);
    }

    public final void initFromAttributes(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MenuIcon, defStyleAttr, 0);

            // Indices 0 and 2 hold drawable resource ids and 1 and 3 hold paddings; -1 marks an
            // absent drawable attribute.
            int inactiveDrawableId = attributes.getResourceId(0, -1);
            int activeDrawableId   = attributes.getResourceId(2, -1);

            // Get icons.
            if (inactiveDrawableId != -1) {
                Drawable inactive = AppCompatResources.getDrawable(getContext(), inactiveDrawableId);
                // Only a drawable that resolves is wrapped in a themed selector; otherwise the
                // field stays null and that view shows nothing.
                if (inactive != null) {
                    inactiveDrawable = ThemeManager.getIconSelector(getContext(), AppConfig.getThemeIndex(), inactive, true, false);
                }
            }

            if (activeDrawableId != -1) {
                Drawable inactive = AppCompatResources.getDrawable(getContext(), activeDrawableId);
                if (inactive != null) {
                    activeDrawable = ThemeManager.getIconSelector(getContext(), AppConfig.getThemeIndex(), inactive, true, false);
                }
            }

            // Get padding for inactive icon.
            inactivePadding = attributes.getDimensionPixelSize(1, 0);

            // Get padding for active icon.
            activePadding = attributes.getDimensionPixelSize(3, 0);

            attributes.recycle();

        }

        // Init.
        inactiveView = new AppCompatImageView(getContext());
        inactiveView.setImageDrawable(inactiveDrawable);
        inactiveView.setPadding(inactivePadding, inactivePadding, inactivePadding, inactivePadding);
        inactiveView.setVisibility(View.VISIBLE);
        // The inactive view starts visible and the active view gone, matching activated being
        // false.
        addView(inactiveView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        activeView = new AppCompatImageView(getContext());
        activeView.setImageDrawable(activeDrawable);
        activeView.setPadding(activePadding, activePadding, activePadding, activePadding);
        activeView.setVisibility(View.GONE);
        // Added after the inactive view, so the active view draws above it while both are visible.
        addView(activeView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void activate() {

        // Ignore if already activated.
        if (activated) return;

        activated = true;

        activeView.clearAnimation();
        inactiveView.clearAnimation();

        // Is first activation?
        if (firstActivation) {
            // Zero-duration animations request the starting pose: the active view transparent and
            // turned 90 degrees, the inactive view opaque and upright.
            activeView.animate()
                    .setDuration(0)
                    .alpha(0)
                    .rotation(90)
                    .start();

            inactiveView.animate()
                    .setDuration(0)
                    .alpha(1)
                    .rotation(0)
                    .start();

            firstActivation = false;
        }

        // Both views must be visible during the cross-fade; the end listener then hides the
        // inactive one.
        activeView.setVisibility(View.VISIBLE);
        inactiveView.setVisibility(View.VISIBLE);

        activeView.animate()
                .setDuration(500)
                .alpha(1)
                .rotation(0)
                .start();

        inactiveView.animate()
                .setDuration(500)
                .alpha(0)
                .rotation(-90)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        activeView.setVisibility(View.VISIBLE);
                        inactiveView.setVisibility(View.GONE);
                    }
                    @Override
                    public void onAnimationCancel(Animator animation) {}
                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                })
                .start();
    }

    public void deactivate() {

        // Ignore if already deactivated.
        if (!activated) return;

        activated = false;

        // No starting-pose step here; the swap starts from whatever alpha and rotation the views
        // currently have.
        activeView.setVisibility(View.VISIBLE);
        inactiveView.setVisibility(View.VISIBLE);

        activeView.animate()
                .setDuration(500)
                .alpha(0)
                .rotation(90)
                .start();

        inactiveView.animate()
                .setDuration(500)
                .alpha(1)
                .rotation(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        activeView.setVisibility(View.GONE);
                        inactiveView.setVisibility(View.VISIBLE);

                        activeView.clearAnimation();
                        inactiveView.clearAnimation();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                })
                .start();
    }

    @Override
    public boolean isActivated() {
        return activated;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Forwarding lets the children's state-list drawables show the enabled or disabled state.
        inactiveView.setEnabled(enabled);
        activeView.setEnabled(enabled);
    }
}
