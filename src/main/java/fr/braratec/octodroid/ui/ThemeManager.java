/*
 * Recolors views, windows and icons for a numbered theme by mapping a few base colors and drawable
 * names to per-theme resources that are looked up by name at runtime. applyTheme walks a view tree
 * depth-first and hands each view to applyThemeOnView, which handles special widget types first
 * and then recolors the background according to its drawable class, often through
 * applyBackgroundOnView. Every color swap ends in getThemedColor, which recognizes only the base
 * palette colors and builds a "<base>_theme_<n>" resource name for them. Icon selectors are
 * StateListDrawables built from separate mutated copies of one icon, each tinted for the disabled,
 * deactivated, pressed or default state. Failures are caught and are logged only when silent is
 * false.
 */
package fr.braratec.octodroid.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomappbar.BottomAppBar;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.enumeration.Theme;
import fr.braratec.octodroid.hub.view.BottomBannerView;
import fr.braratec.octodroid.hub.view.TopBannerView;
import fr.braratec.octodroid.hub.view.TopCircledBannerView;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.view.PulseView;

import java.lang.reflect.Field;

public final class ThemeManager {

    private static final String TAG = "ThemeManager";

    /**
     * Returns one fixed style resource for alert dialogs; it does not vary with the theme index.
     */
    public static int getAlertDialogTheme() {
        return R.style.OctoAlertDialog;
    }

    /**
     * Resolves a color resource by its name in the app package. When no resource has that name,
     * getIdentifier yields 0 and ContextCompat.getColor throws, so the catch leaves the result at
     * 0; callers treat 0 as "no themed color".
     */
    public static int getColorByName(@NonNull final Context context, @NonNull final String colorName, boolean silent) {
        int result = 0;
        try {
            int colorId = context.getResources().getIdentifier(colorName, "color", context.getPackageName());
            result = ContextCompat.getColor(context, colorId);
        } catch (Exception e) {
            if (!silent) {
                Log.e(TAG, "getColor.exception: ", e);
            }
        }
        return result;
    }

    /**
     * Loads a drawable whose name is the base name plus "_theme_" plus the theme number; for base
     * "btn_back" and theme 2 it loads "btn_back_theme_2". A name that does not exist gives id 0,
     * the load fails inside the try, and null is returned.
     */
    public static Drawable getThemedStateDrawable(final int theme,
                                                  @NonNull final Context context,
                                                  final String drawableName,
                                                  boolean silent) {
        Drawable result = null;
        try {
            @SuppressLint("DiscouragedApi") int drawableId = context.getResources().getIdentifier(drawableName + "_theme_" + theme, "drawable", context.getPackageName());

            result = AppCompatResources.getDrawable(context, drawableId);
        } catch (Exception e) {
            if (!silent) {
                Log.e(TAG, "getStateDrawable.exception: ", e);
            }
        }
        return result;
    }

    /**
     * Reads the color resource and translates it through getThemedColor with logging off, so a
     * resource that is not one of the base palette colors comes back unchanged.
     */
    @ColorInt
    public static int getColorEquivalence(@NonNull final Context context, @ColorRes final int colorId, final int theme) {

        return getThemedColor(context, theme, ContextCompat.getColor(context, colorId), true);
    }

    /**
     * Compares the color value with each base palette color (dark_0 to dark_5, then clear_0) in
     * order and, on the first match, loads the same-named variant for the theme; with theme 3, a
     * value equal to dark_2 becomes the color "dark_2_theme_3". Matching is by ARGB value, so two
     * base colors with the same value resolve to the earlier one. Unmatched colors are returned as
     * given, while a match whose themed variant does not exist returns 0 from getColorByName.
     */
    @ColorInt
    public static int getThemedColor(@NonNull final Context context,
                                     final int theme,
                                     @ColorInt final int originalColor,
                                     boolean silent) {
        int result = originalColor;
        try {
            if (originalColor == ContextCompat.getColor(context, R.color.dark_0)) {
                result = getColorByName(context, "dark_0_theme_" + theme, silent);
            } else if (originalColor == ContextCompat.getColor(context, R.color.dark_1)) {
                result = getColorByName(context, "dark_1_theme_" + theme, silent);
            } else if (originalColor == ContextCompat.getColor(context, R.color.dark_2)) {
                result = getColorByName(context, "dark_2_theme_" + theme, silent);
            } else if (originalColor == ContextCompat.getColor(context, R.color.dark_3)) {
                result = getColorByName(context, "dark_3_theme_" + theme, silent);
            } else if (originalColor == ContextCompat.getColor(context, R.color.dark_4)) {
                result = getColorByName(context, "dark_4_theme_" + theme, silent);
            } else if (originalColor == ContextCompat.getColor(context, R.color.dark_5)) {
                result = getColorByName(context, "dark_5_theme_" + theme, silent);
            } else if (originalColor == ContextCompat.getColor(context, R.color.clear_0)) {
                result = getColorByName(context, "clear_0_theme_" + theme, silent);
            } else {
                if (!silent) {
                    Log.e(TAG, "getColorEquivalence.color not found");
                }
            }
        } catch (Exception e) {
            if (!silent) {
                Log.e(TAG, "getColorEquivalence.exception: ", e);
            }
        }
        return result;
    }

    /**
     * Builds a tinted copy of an icon: newDrawable plus mutate give it its own state, so the color
     * filter does not recolor other users of the same resource. MULTIPLY scales each pixel by the
     * color, so white areas take the themed color exactly and black areas stay black.
     */
    public static Drawable getColoredIcon(@NonNull final Context context, @DrawableRes final int iconId, @ColorRes final int colorId, int theme) {
        Drawable drawable = AppCompatResources.getDrawable(context, iconId);
        if (drawable.getConstantState() != null) {
            drawable = drawable.getConstantState().newDrawable();
            drawable.mutate();
        }
        drawable.setColorFilter(getColorEquivalence(context, colorId, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
        return drawable;
    }

    /**
     * Builds a selector from one icon's constant state. StateListDrawable picks the first entry
     * whose state set matches, so order matters: disabled entries come first and win over pressed,
     * the optional deactivated entry precedes pressed, and the wildcard default comes last as the
     * catch-all. A null state gives a selector with no entries.
     */
    @NonNull
    public static StateListDrawable createStateSelector(@NonNull final Context context,
                                                        int theme,
                                                        @Nullable final Drawable.ConstantState state,
                                                        @ColorInt final int defaultColor,
                                                        final boolean isMenuIcon,
                                                        final boolean isActivatedStateIcon,
                                                        final boolean isAccentIcon) {

        final StateListDrawable stateSelector = new StateListDrawable();

        if (state == null) {
            return stateSelector;
        }

        // Disabled
        Drawable stateDrawable = state.newDrawable();
        // mutate detaches this copy's state, so its color filter does not spread to other copies
        // made from the same constant state.
        stateDrawable.mutate();

        // Menu icons and accent icons get their own disabled tint; a tag that sets both flags
        // takes the menu branch.
        if (isMenuIcon) {
            stateDrawable.setColorFilter(getColorEquivalence(context, R.color.menu_button_disabled, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else if (isAccentIcon) {
            stateDrawable.setColorFilter(getColorEquivalence(context, R.color.color_printoid_flavor, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            stateDrawable.setColorFilter(getColorEquivalence(context, R.color.button_disabled, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
        // One drawable serves both disabled entries, activated or not, so the activated flag does
        // not change how a disabled icon looks.
        stateSelector.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_activated}, stateDrawable);
        stateSelector.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_activated}, stateDrawable);

        // Deactivated
        Drawable stateDrawableDeactivated = state.newDrawable();
        stateDrawableDeactivated.mutate();
        // The deactivated entry (enabled but not activated) exists only for activated-state icons;
        // for other icons that state falls through to the pressed or default entry.
        if (isActivatedStateIcon) {
            // Theme numbers are compared with the enum ordinal plus one, so theme indices start at
            // 1 where ordinals start at 0; if HIGH_CONTRAST had ordinal 2, theme 3 would take this
            // branch.
            if (theme == Theme.HIGH_CONTRAST.ordinal() + 1) {
                stateDrawableDeactivated.setColorFilter(getColorEquivalence(context, R.color.button_deactivated, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                stateDrawableDeactivated.setColorFilter(getColorEquivalence(context, R.color.menu_button_deactivated, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
            stateSelector.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_activated}, stateDrawableDeactivated);
        }

        // Pressed
        Drawable stateDrawablePressed = state.newDrawable();
        stateDrawablePressed.mutate();
        if (!isMenuIcon) {
            stateDrawablePressed.setColorFilter(getColorEquivalence(context, R.color.button_pressed, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
        } else {
            stateDrawablePressed.setColorFilter(getColorEquivalence(context, R.color.menu_button_pressed, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
        }
        // Pressed carries no enabled condition, but a disabled view that is pressed has already
        // matched a disabled entry above.
        stateSelector.addState(new int[]{android.R.attr.state_pressed}, stateDrawablePressed);

        // Default
        Drawable stateDrawableDefault = state.newDrawable();
        stateDrawableDefault.mutate();
        stateDrawableDefault.setColorFilter(defaultColor, android.graphics.PorterDuff.Mode.MULTIPLY);
        // WILD_CARD matches any state, so this entry must stay last, because entries added after
        // it would never be chosen. The default color is applied as given and is not translated
        // again here.
        stateSelector.addState(StateSet.WILD_CARD, stateDrawableDefault);

        return stateSelector;
    }

    /**
     * Reads marker substrings from the ImageView tag and passes them to createStateSelector as
     * flags; a tag such as "menu_icon activated_state" sets two flags. A null or empty tag leaves
     * all flags false, and a non-String tag makes the cast throw, which is swallowed with the same
     * result. Returns null, not an empty selector, when the state is null.
     */
    @Nullable
    public static StateListDrawable getDefaultIconSelectorUsingDefaultColor(final Context context,
                                                                            @Nullable final Drawable.ConstantState state,
                                                                            final ImageView icon,
                                                                            @ColorInt final int defaultColor,
                                                                            int theme) {
        if (state != null) {

            boolean isMenuIcon = false;
            boolean isActivatedStateIcon = false;
            boolean isAccentIcon = false;

            try {
                String tag = (String) icon.getTag();
                isActivatedStateIcon = !TextUtils.isEmpty(tag) && tag.contains("activated_state");
                isMenuIcon = !TextUtils.isEmpty(tag) && tag.contains("menu_icon");
                isAccentIcon = !TextUtils.isEmpty(tag) && tag.contains("accent_icon");
            } catch (Exception e) {
                // Nothing
            }
            return createStateSelector(context, theme, state, defaultColor, isMenuIcon, isActivatedStateIcon, isAccentIcon);
        }
        return null;
    }

    /**
     * Themes one view without its children. Special widget types are handled first: Guideline,
     * CardView and views tagged "ignore_theme" return early, while the other branches fall through
     * to the background step, where the background's drawable class decides how its color is
     * replaced. Any exception, including a failed cast or reflective read, ends the method and is
     * logged only when not silent.
     */
    public static void applyThemeOnView(@NonNull final Context context, @NonNull final View view, int theme, boolean silent) {
        if (!silent) {
            Log.v(TAG, "applyThemeOnView: " + view);
        }
        try {
            Object viewTag = view.getTag();

            // If the view is tagged to be ignored, do not apply theme.
            if (viewTag instanceof String) {
                String idTag = (String) viewTag;
                if (!TextUtils.isEmpty(idTag) && TextUtils.equals(idTag, "ignore_theme")) {
                    // This message is logged even when silent is true.
                    Log.v(TAG, "applyThemeOnView.ignored");
                    return;
                }
            }

            if (view instanceof Guideline) {
                return;
            } else if (view instanceof CardView) {
                CardView card = (CardView) view;
                // The card color comes from the card's own color state list rather than from
                // getBackground, and the early return skips the generic background step.
                applyBackgroundOnView(context, view, theme, card.getCardBackgroundColor().getDefaultColor(), silent);
                return;
            } else if (view instanceof PulseView) {
                PulseView pulse = (PulseView) view;
                int finalColor = getThemedColor(context, theme, pulse.getColor(), silent);
                // A zero result means the palette match had no themed variant, so the pulse keeps
                // its current color.
                if (finalColor != 0) {
                    pulse.setColor(finalColor);
                }
            } else if (view instanceof Spinner) {
                ((Spinner) view).setPopupBackgroundResource(R.color.spinner_popup);
            } else if (view instanceof SwipeRefreshLayout) {
                SwipeRefreshLayout layout = ((SwipeRefreshLayout) view);
                // This branch and the banner branches below use the app-wide theme index from
                // AppConfig rather than the theme argument, so they follow the saved theme even
                // when another theme is passed.
                int finalColor = getColorEquivalence(context, R.color.dark_1, AppConfig.getThemeIndex());
                // The same color is passed twice, so every phase of the refresh animation uses
                // that one color.
                layout.setColorSchemeColors(finalColor, finalColor);
            } else if (view instanceof ContentLoadingProgressBar) {
                ContentLoadingProgressBar loadingProgressBar = ((ContentLoadingProgressBar) view);
                int finalColor = getColorEquivalence(context, R.color.dark_1, AppConfig.getThemeIndex());
                // SRC_IN replaces the indicator's color while keeping its alpha shape, unlike the
                // MULTIPLY filter used for icons.
                loadingProgressBar.getIndeterminateDrawable().setColorFilter(finalColor, PorterDuff.Mode.SRC_IN);
            } else if (view instanceof BottomAppBar) {
                int finalColor = getColorEquivalence(context, R.color.bottom_bar, AppConfig.getThemeIndex());
                ((BottomAppBar) view).setBackgroundColor(finalColor);
            } else if (view instanceof TopBannerView) {
                TopBannerView topBannerView = (TopBannerView) view;
                // Front and back colors are translated separately; colors outside the base palette
                // pass through unchanged.
                int finalColor = getThemedColor(context, AppConfig.getThemeIndex(), topBannerView.getFrontColor(), true);
                topBannerView.setFrontColor(finalColor);

                finalColor = getThemedColor(context, AppConfig.getThemeIndex(), topBannerView.getBackColor(), true);
                topBannerView.setBackColor(finalColor);

            } else if (view instanceof BottomBannerView) {
                BottomBannerView bottomBannerView = (BottomBannerView) view;
                int finalColor = getThemedColor(context, AppConfig.getThemeIndex(), bottomBannerView.getFrontColor(), true);
                bottomBannerView.setFrontColor(finalColor);

                finalColor = getThemedColor(context, AppConfig.getThemeIndex(), bottomBannerView.getBackColor(), true);
                bottomBannerView.setBackColor(finalColor);

            } else if (view instanceof TopCircledBannerView) {
                TopCircledBannerView circledBannerView = (TopCircledBannerView) view;
                int finalColor = getThemedColor(context, AppConfig.getThemeIndex(), circledBannerView.getFrontColor(), true);
                circledBannerView.setFrontColor(finalColor);

                finalColor = getThemedColor(context, AppConfig.getThemeIndex(), circledBannerView.getBackColor(), true);
                circledBannerView.setBackColor(finalColor);

            } else if (view instanceof ImageView) {

                ImageView imageView = (ImageView) view;

                // The ImageView's current drawable seeds the selector; an ImageView with no
                // drawable throws here, and the outer catch ends the method before the background
                // step.
                StateListDrawable stateListDrawable = getDefaultIconSelectorUsingDefaultColor(context,
                        (imageView).getDrawable().getConstantState(),
                        imageView,
                        getColorEquivalence(context, R.color.white_100_prct, theme),
                        theme);

                // A null selector (the drawable has no constant state) leaves the current image in
                // place.
                if (stateListDrawable != null) {
                    imageView.setImageDrawable(stateListDrawable);
                }
            }

            // View background
            Drawable background = view.getBackground();
            // A view with no background is done once its type-specific step has run.
            if (background == null) {
                return;
            }

            if (!silent) {
                Log.i(TAG, "applyThemeOnView.background: " + background);
            }

            if (background instanceof ColorDrawable) {

                // A plain color background is replaced by its themed color through
                // applyBackgroundOnView.
                applyBackgroundOnView(context, view, theme, ((ColorDrawable) background).getColor(), silent);

            } else if (background instanceof PaintDrawable) {

                PaintDrawable backgroundPaint = (PaintDrawable) background;
                applyBackgroundOnView(context, view, theme, backgroundPaint.getPaint().getColor(), silent);

            } else if (background instanceof ShapeDrawable) {

                ShapeDrawable backgroundShape = (ShapeDrawable) background;
                // Shape backgrounds keep their shape: only the paint color changes in place, and
                // the same drawable is set back on the view.
                int finalColor = getThemedColor(context, theme, backgroundShape.getPaint().getColor(), silent);

                backgroundShape.getPaint().setColor(finalColor);
                view.setBackground(backgroundShape);

            } else if (background instanceof GradientDrawable) {

                // GradientDrawable.getColor exists only from API 24 (N), so on older devices the
                // gradient keeps its color; a gradient with no solid color state list is also left
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    GradientDrawable backgroundGradient = (GradientDrawable) background;
                    ColorStateList stateList = backgroundGradient.getColor();
                    if (stateList != null) {

                        backgroundGradient.setColor(getThemedColor(context, theme, stateList.getDefaultColor(), silent));
                        view.setBackground(backgroundGradient);
                    }
                }

            } else if (background instanceof StateListDrawable) {

                // For selector backgrounds, the view tag holds the base name of the themed
                // drawable. An empty tag leaves the background as it is, and a missing themed
                // drawable returns early.
                String drawableName = (String) view.getTag();
                if (!TextUtils.isEmpty(drawableName)) {

                    Drawable stateDrawable = getThemedStateDrawable(theme, context, drawableName, silent);
                    if (stateDrawable == null) {
                        return;
                    }

                    view.setBackground(stateDrawable);
                }
            } else if (background instanceof RippleDrawable) {

                // The ripple's color is read by reflection from the private field mColor of its
                // constant state; if that field is absent or cannot be read, the exception goes to
                // the outer catch. applyBackgroundOnView then sets a plain themed color on the
                // view.
                Drawable.ConstantState backgroundConstantState = ((RippleDrawable) background).getConstantState();
                if (backgroundConstantState != null) {
                    String colorName = "mColor";
                    Field rippleMColorField = backgroundConstantState.getClass().getDeclaredField(colorName);
                    rippleMColorField.setAccessible(true);
                    ColorStateList stateList = (ColorStateList) rippleMColorField.get(backgroundConstantState);
                    if (stateList != null) {
                        applyBackgroundOnView(context, view, theme, stateList.getDefaultColor(), silent);
                    }
                }
            } else if (!silent) {
                Log.e(TAG, "applyThemeOnView.background not found");
            }
        } catch (Exception e) {
            if (!silent) {
                Log.e(TAG, "applyThemeOnView.exception: ", e);
            }
        }
    }

    /**
     * Convenience overload that always runs silently.
     */
    public static void applyThemeOnView(@NonNull final Context context, @NonNull final View view, int theme) {
        applyThemeOnView(context, view, theme, true);
    }

    /**
     * Translates the color through getThemedColor and writes it as the card color of a CardView,
     * or as the plain background of any other view; View.setBackgroundColor replaces a non-color
     * background with a color drawable. A zero result is skipped, so a missing themed variant
     * leaves the view unchanged, and a themed color equal to fully transparent black is skipped
     * the same way.
     */
    public static void applyBackgroundOnView(@NonNull final Context context,
                                             @NonNull final View view,
                                             int theme,
                                             @ColorInt int originalColor,
                                             boolean silent) {
        if (!silent) {
            Log.v(TAG, "applyBackgroundOnView: " + view);
        }
        try {
            int finalColor = getThemedColor(context, theme, originalColor, silent);

            if (finalColor != 0) {
                if (view instanceof CardView) {

                    CardView card = (CardView) view;
                    card.setCardBackgroundColor(finalColor);

                } else {
                    view.setBackgroundColor(finalColor);
                }
            } else if (!silent) {
                Log.e(TAG, "applyBackgroundOnView.color equivalence is 0");
            }
        } catch (Exception e) {
            if (!silent) {
                Log.e(TAG, "applyBackgroundOnView.exception: ", e);
            }
        }
    }

    /**
     * Themes a whole view tree with the saved app theme and no logging.
     */
    public static void applyTheme(@NonNull final Context context, @NonNull View view) {
        applyTheme(context, view, AppConfig.getThemeIndex(), true);
    }

    public static void applyTheme(@NonNull final Context context, @NonNull View view, int theme) {
        applyTheme(context, view, theme, true);
    }

    /**
     * Recurses depth-first: each ViewGroup is themed before its children, and views that are not
     * groups are themed directly. An exception in the loop stops the remaining children of that
     * group, although applyThemeOnView catches its own errors.
     */
    public static void applyTheme(@NonNull final Context context, @NonNull View view, int theme, boolean silent) {
        if (!silent) {
            Log.i(TAG, "applyTheme: " + view);
        }

        if (view instanceof ViewGroup) {
            try {
                ViewGroup root = (ViewGroup) view;
                applyThemeOnView(context, root, theme, silent);

                for (int i = 0; i < root.getChildCount(); i++) {
                    applyTheme(context, root.getChildAt(i), theme, silent);
                }
            } catch (Exception e) {
                if (!silent) {
                    Log.e(TAG, "applyThemeOnViewGroup.exception: ", e);
                }
            }
        } else {
            applyThemeOnView(context, view, theme, silent);
        }
    }

    /**
     * Sets the status bar to the themed status_bar color for the saved theme.
     */
    public static void applyThemeOnWindow(@NonNull final Context context, @NonNull Window window) {
        int finalColor = getColorEquivalence(context, R.color.status_bar, AppConfig.getThemeIndex());
        window.setStatusBarColor(finalColor);
    }

    /**
     * Builds a selector for a plain icon: no menu or activated-state flags, and a white default
     * tint translated for the theme.
     */
    @NonNull
    public static StateListDrawable getIconSelector(@NonNull final Context context, int theme, final int iconRes) {
        return getIconSelector(context, theme, AppCompatResources.getDrawable(context, iconRes), false, false);
    }

    @NonNull
    public static StateListDrawable getIconSelector(@NonNull final Context context,
                                                    int theme,
                                                    final int iconRes,
                                                    final boolean isMenuIcon,
                                                    final boolean isActivatedStateIcon) {
        return getIconSelector(context, theme, AppCompatResources.getDrawable(context, iconRes), isMenuIcon, isActivatedStateIcon);
    }

    /**
     * These icon selectors always use the themed white_100_prct as the default tint and never set
     * the accent flag. An icon with no constant state yields an empty selector from
     * createStateSelector.
     */
    @NonNull
    public static StateListDrawable getIconSelector(@NonNull final Context context,
                                                    int theme,
                                                    @NonNull final Drawable icon,
                                                    final boolean isMenuIcon,
                                                    final boolean isActivatedStateIcon) {
        return createStateSelector(context, theme, (icon).getConstantState(), getColorEquivalence(context, R.color.white_100_prct, theme), isMenuIcon, isActivatedStateIcon, false);
    }

    /**
     * Uses the same tag parsing and state order as the ConstantState overload, but takes
     * colorAccent as the accent disabled tint instead of color_printoid_flavor, and makes its
     * copies with copyForState, which also accepts icons that have no constant state.
     */
    @Nullable
    public static StateListDrawable getDefaultIconSelectorUsingDefaultColor(final Context context,
                                                                            @Nullable final Drawable icon,
                                                                            final ImageView iv,
                                                                            @ColorInt final int defaultColor,
                                                                            int theme) {
        if (icon != null) {
            boolean isMenuIcon = false;
            boolean isActivatedStateIcon = false;
            boolean isAccentColor = false;

            try {
                String tag = (String) iv.getTag();
                isActivatedStateIcon = !TextUtils.isEmpty(tag) && tag.contains("activated_state");
                isMenuIcon = !TextUtils.isEmpty(tag) && tag.contains("menu_icon");
                isAccentColor = !TextUtils.isEmpty(tag) && tag.contains("accent_icon");
            } catch (Exception e) {
                // Nothing
            }

            StateListDrawable stateListDrawable = new StateListDrawable();
            // Each state entry below gets its own mutated copy of the icon, so every color
            // filter applies only to its own state.
            Drawable stateDrawable = copyForState(icon);

            if (isMenuIcon) {
                stateDrawable.setColorFilter(getColorEquivalence(context, R.color.menu_button_disabled, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else if (isAccentColor) {
                stateDrawable.setColorFilter(getColorEquivalence(context, R.color.colorAccent, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                stateDrawable.setColorFilter(getColorEquivalence(context, R.color.button_disabled, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
            }

            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled, android.R.attr.state_activated}, stateDrawable);
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled, -android.R.attr.state_activated}, stateDrawable);

            // The deactivated, pressed and default copies follow the same rules and order as in
            // createStateSelector, and the wildcard entry must stay last.
            Drawable dual_state_white_disabled = copyForState(icon);

            if (isActivatedStateIcon) {
                if (theme == Theme.HIGH_CONTRAST.ordinal() + 1) {
                    dual_state_white_disabled.setColorFilter(getColorEquivalence(context, R.color.button_deactivated, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
                } else {
                    dual_state_white_disabled.setColorFilter(getColorEquivalence(context, R.color.menu_button_deactivated, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
                }
                stateListDrawable.addState(new int[]{android.R.attr.state_enabled, -android.R.attr.state_activated}, dual_state_white_disabled);
            }

            Drawable dual_state_white_pressed = copyForState(icon);
            if (!isMenuIcon) {
                dual_state_white_pressed.setColorFilter(getColorEquivalence(context, R.color.button_pressed, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
            } else {
                dual_state_white_pressed.setColorFilter(getColorEquivalence(context, R.color.menu_button_pressed, theme), android.graphics.PorterDuff.Mode.MULTIPLY);
            }
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, dual_state_white_pressed);

            Drawable dual_state_original_disabled_tint = copyForState(icon);
            dual_state_original_disabled_tint.setColorFilter(defaultColor, android.graphics.PorterDuff.Mode.MULTIPLY);

            stateListDrawable.addState(StateSet.WILD_CARD, dual_state_original_disabled_tint);

            return stateListDrawable;
        }
        return null;
    }

    /**
     * Returns a mutated copy made from the icon's constant state; without one, the icon itself is
     * mutated and returned, so repeated calls give back the same object.
     */
    private static Drawable copyForState(@NonNull final Drawable icon) {
        Drawable.ConstantState state = icon.getConstantState();
        return state != null ? state.newDrawable().mutate() : icon.mutate();
    }
}
