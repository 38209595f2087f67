/*
 * Shows one of three stacked, full-size icons for the OFF, CRITICAL_FEATURES and FULL screen lock
 * modes, each a themed state-list drawable. When the mode changes it animates between them.
 * initIcons adds the three image views once, with only the OFF icon visible. setCurrentMode then
 * turns the new icon in from 90 degrees while fading it up, turns one other icon out to -90
 * degrees, and leaves the third gone. currentMode and initialSwitch carry state between calls, and
 * setEnabled passes the enabled flag down to all three icons.
 */
package fr.braratec.octodroid.ui.view.image;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.SwapVisibilityListener;

public class LockerIcon extends ConstraintLayout {

    // Members ------------------------------------------------------------------------------------

    public ScreenLockMode          currentMode;

    public AppCompatImageView
            offIcon,
            criticalFeaturesIcon,
            fullIcon;

    /**
     * True until the first setCurrentMode call that changes the mode; that call first sets every
     * icon's alpha and rotation to a resting pose.
     */
    public boolean initialSwitch = true;

    // Initialization -----------------------------------------------------------------------------

    public LockerIcon(Context context) {

        super(context);

        initIcons();
    }

    public LockerIcon(Context context, AttributeSet attrs) {

        super(context, attrs);

        initIcons();
    }

    public LockerIcon(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        initIcons();
    }

    public final void initIcons() {

        // Selectors are built once, using the theme index read at this moment; setCurrentMode
        // never rebuilds them.
        StateListDrawable offSelector              = ThemeManager.getIconSelector(getContext(), AppConfig.getThemeIndex(), ScreenLockMode.OFF.getIcon(), true, false);
        StateListDrawable criticalFeaturesSelector = ThemeManager.getIconSelector(getContext(), AppConfig.getThemeIndex(), ScreenLockMode.CRITICAL_FEATURES.getIcon(), true, false);
        StateListDrawable fullSelector             = ThemeManager.getIconSelector(getContext(), AppConfig.getThemeIndex(), ScreenLockMode.FULL.getIcon(), true, false);

        // Off mode.
        offIcon = new AppCompatImageView(getContext());
        offIcon.setImageDrawable(offSelector);
        offIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        offIcon.setVisibility(View.VISIBLE);
        // Each icon fills the layout. Later children draw on top, so the full icon is topmost when
        // several are visible.
        addView(offIcon, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Critical features mode.
        criticalFeaturesIcon = new AppCompatImageView(getContext());
        criticalFeaturesIcon.setImageDrawable(criticalFeaturesSelector);
        criticalFeaturesIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        criticalFeaturesIcon.setVisibility(View.GONE);
        addView(criticalFeaturesIcon, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        // Full mode.
        fullIcon = new AppCompatImageView(getContext());
        fullIcon.setImageDrawable(fullSelector);
        fullIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fullIcon.setVisibility(View.GONE);
        addView(fullIcon, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setCurrentMode(ScreenLockMode mode) {

        // Asking for the current mode again does nothing, so a running transition is not
        // restarted.
        if (currentMode != mode) {

            // Prepare icons if necessary.
            if (initialSwitch) {

                // On the first call currentMode is null, so the requested mode becomes the resting
                // icon at alpha 1 and rotation 0, and the other two go to alpha 0 and -90.
                if (currentMode == null) {
                    currentMode = mode;
                }

                // Set the current visible icon.
                AppCompatImageView visibleIcon;
                switch (currentMode) {
                    case OFF:
                        visibleIcon = offIcon;
                        break;
                    case CRITICAL_FEATURES:
                        visibleIcon = criticalFeaturesIcon;
                        break;
                    default:
                        visibleIcon = fullIcon;
                        break;
                }
                offIcon.setRotation(visibleIcon == offIcon ? 0 : -90);
                offIcon.setAlpha(visibleIcon == offIcon ? 1f : 0f);
                criticalFeaturesIcon.setRotation(visibleIcon == criticalFeaturesIcon ? 0 : -90);
                criticalFeaturesIcon.setAlpha(visibleIcon == criticalFeaturesIcon ? 1f : 0f);
                fullIcon.setRotation(visibleIcon == fullIcon ? 0 : -90);
                fullIcon.setAlpha(visibleIcon == fullIcon ? 1f : 0f);

                initialSwitch = false;
            }

            // The switch below dereferences mode, so passing null once a mode is set throws
            // NullPointerException.
            currentMode = mode;

            offIcon.clearAnimation();
            criticalFeaturesIcon.clearAnimation();
            fullIcon.clearAnimation();

            // Get visible and hidden icons.
            AppCompatImageView visibleIcon;
            AppCompatImageView hiddenIcon;
            AppCompatImageView goneIcon;

            // The outgoing icon depends only on the new mode, not the previous one: it is the mode
            // before it in the cycle OFF, CRITICAL_FEATURES, FULL (FULL comes before OFF). For
            // example, switching to CRITICAL_FEATURES fades out OFF and makes FULL gone.
            switch (mode) {
                case OFF:
                    visibleIcon = offIcon;
                    hiddenIcon = fullIcon;
                    goneIcon = criticalFeaturesIcon;
                    break;
                case CRITICAL_FEATURES:
                    visibleIcon = criticalFeaturesIcon;
                    hiddenIcon = offIcon;
                    goneIcon   = fullIcon;
                    break;
                default:
                    visibleIcon = fullIcon;
                    hiddenIcon = criticalFeaturesIcon;
                    goneIcon = offIcon;
                    break;
            }

            // Set visibilities.
            hiddenIcon.setVisibility(View.VISIBLE);
            visibleIcon.setVisibility(View.VISIBLE);
            goneIcon.setVisibility(View.GONE);

            // Start the incoming icon from a hidden state.
            visibleIcon.setRotation(90);
            visibleIcon.setAlpha(0f);

            // Each view's property animator keeps its listener between animations. Clearing it
            // stops a listener left from when this icon was last outgoing from firing at the end
            // of this incoming animation.
            visibleIcon.animate()
                    .setListener(null)
                    .setDuration(500)
                    .alpha(1)
                    .rotation(0)
                    .start();

            // Both animations run 500 ms, and the listener receives the incoming and outgoing
            // icons for when this one ends.
            hiddenIcon.animate()
                    .setDuration(500)
                    .alpha(0)
                    .rotation(-90)
                    .setListener(new SwapVisibilityListener(visibleIcon, hiddenIcon))
                    .start();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Children get the flag so their state-list drawables can show the matching enabled state.
        offIcon.setEnabled(enabled);
        criticalFeaturesIcon.setEnabled(enabled);
        fullIcon.setEnabled(enabled);
    }
}
