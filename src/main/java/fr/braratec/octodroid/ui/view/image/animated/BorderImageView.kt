/*
 * Combines an icon ImageView, a border ImageView and a ProgressBar, inflated from a layout, into
 * one view that tints both images, shows a loading spinner and plays a result animation when
 * loading ends. The constructor reads drawables, animated vectors, border options and a color from
 * styled attributes. It keeps mutated drawables and their constant states so applyColor can
 * rebuild tinted drawables through ThemeManager. Callers pair startLoading with stopLoading:
 * updateLoading keeps the spinner up at least 500 ms, then finishLoading plays a show or hide
 * animation or a color animation. Runnables posted to the handler reverse the icon and color after
 * FINAL_STATE_ANIMATION_DURATION_MS, and starting a new load cancels them.
 */
package fr.braratec.octodroid.ui.view.image.animated

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import fr.braratec.octodroid.R
import fr.braratec.octodroid.ui.ThemeManager
import unnamed.ColorUpdateListener
import unnamed.SwitchRunnable

class BorderImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * Delay from the start of a forward icon or color animation until its reverse runnable
         * runs.
         */
        const val FINAL_STATE_ANIMATION_DURATION_MS = 1500L
    }

    /**
     * Wall-clock time in ms when the spinner was shown, or 0 when not loading; updateLoading uses
     * it to measure how long the spinner has been visible.
     */
    private var loadStartTime = 0L
    /**
     * Each pending field holds the last runnable of its kind posted to the handler, so it can be
     * removed before a replacement is posted or a new load starts.
     */
    private var pendingStopRunnable: StopLoadingRunnable? = null
    private var pendingIconRunnable: ReverseIconRunnable? = null
    private var pendingColorRunnable: ReverseColorAnimatorRunnable? = null

    /**
     * Color the view resets to when loading starts and the starting color of result animations;
     * the color attribute or setDefaultColor replaces it.
     */
    @ColorInt
    internal var defaultColor: Int = ContextCompat.getColor(context, R.color.white_100_prct)

    /**
     * Target color of the success animation.
     */
    @ColorInt
    private val activeColor: Int = ContextCompat.getColor(context, R.color.default_color_green)

    /**
     * Target color of the failure animation.
     */
    @ColorInt
    private val inactiveColor: Int = ContextCompat.getColor(context, R.color.default_color_red)

    /**
     * fullBorder picks the default border drawable and the default border alpha.
     */
    private var fullBorder: Boolean = true
    /**
     * When false, the icon is dimmed while loading.
     */
    private var borderVisible: Boolean = true

    private var iconDrawable: Drawable? = null
    private var borderDrawable: Drawable? = null

    /**
     * applyColor uses these states first and falls back to the drawables only when a state is
     * null.
     */
    private var iconState: Drawable.ConstantState? = null
    private var borderState: Drawable.ConstantState? = null

    /**
     * Show animations serve a successful result and hide animations a failed one; finishLoading
     * uses a pair only when both its forward and reverse members are set.
     */
    private var showIconAnimation: AnimatedVectorDrawableCompat? = null
    private var showIconReverseAnimation: AnimatedVectorDrawableCompat? = null
    private var hideIconAnimation: AnimatedVectorDrawableCompat? = null
    private var hideIconReverseAnimation: AnimatedVectorDrawableCompat? = null

    init {
        // Attaching to this makes the layout's children part of this FrameLayout, so the
        // findViewById calls below can find iv_icon, iv_border, pb_loading and cl_root.
        LayoutInflater.from(context)
            .inflate(R.layout.icon_border_layout, this, true)

        // Without attrs none of this runs, so the stored drawables and constant states stay null
        // until setImageDrawable or setImageResource is called.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.BorderImageView, defStyleAttr, defStyleRes)

            try {
                val ivBorder = this.findViewById<ImageView>(R.id.iv_border)
                val ivIcon = this.findViewById<ImageView>(R.id.iv_icon)

                // Attributes are read by styleable index; a resource id of 0 means the attribute
                // is unset, which leaves the layout's icon in place.
                val iconId = ta.getResourceId(9, 0)
                if (iconId != 0) {
                    AppCompatResources.getDrawable(context, iconId)?.apply {
                        mutate()
                        ivIcon.setImageDrawable(this)
                    }
                }

                // The icon is read back from the ImageView, so an icon defined in the layout is
                // captured even without the attribute.
                iconDrawable = ivIcon?.drawable?.mutate()
                iconState = iconDrawable?.constantState

                fullBorder = ta.getBoolean(6, true)

                val borderId = ta.getResourceId(8, 0)
                if (borderId != 0) {
                    AppCompatResources.getDrawable(context, borderId)?.apply {
                        mutate()
                        ivBorder.setImageDrawable(this)
                    }
                } else {
                    // No custom border is given, so the default drawable is chosen by fullBorder.
                    ivBorder.setImageDrawable(
                        AppCompatResources.getDrawable(context, if (fullBorder) R.drawable.icon_border_full else R.drawable.icon_border)
                    )
                }

                borderDrawable = ivBorder.drawable?.mutate()
                borderState = borderDrawable?.constantState

                // Each animated vector is created and mutated so that its animation state is not
                // shared with other drawables from the same resource.
                ta.getResourceId(3, 0).takeIf { it != 0 }?.apply {
                    val drawableCompat = AnimatedVectorDrawableCompat.create(context, this)
                    if (drawableCompat != null) {
                        drawableCompat.mutate()
                        showIconAnimation = drawableCompat
                        showIconAnimation?.constantState
                    }
                }

                ta.getResourceId(4, 0).takeIf { it != 0 }?.apply {
                    val drawableCompat = AnimatedVectorDrawableCompat.create(context, this)
                    if (drawableCompat != null) {
                        drawableCompat.mutate()
                        showIconReverseAnimation = drawableCompat
                        showIconReverseAnimation?.constantState
                    }
                }

                ta.getResourceId(2, 0).takeIf { it != 0 }?.apply {
                    val drawableCompat = AnimatedVectorDrawableCompat.create(context, this)
                    if (drawableCompat != null) {
                        drawableCompat.mutate()
                        hideIconAnimation = drawableCompat
                        hideIconAnimation?.constantState
                    }
                }

                ta.getResourceId(1, 0).takeIf { it != 0 }?.apply {
                    val drawableCompat = AnimatedVectorDrawableCompat.create(context, this)
                    if (drawableCompat != null) {
                        drawableCompat.mutate()
                        hideIconReverseAnimation = drawableCompat
                        hideIconReverseAnimation?.constantState
                    }
                }

                // showBorder also moves the icon guidelines, so border visibility changes the
                // icon's size.
                borderVisible = ta.getBoolean(7, true)
                showBorder(borderVisible)

                // Without the attribute, the alpha is 0.2 for the full border and 1.0 otherwise.
                ivBorder.alpha = ta.getFloat(5, if (fullBorder) 0.2f else 1.0f)

                val colorResId = ta.getResourceId(0, 0)
                if (colorResId != 0) {
                    val colorInt = ContextCompat.getColor(context, colorResId)
                    // The color is passed directly to applyColor, so updating defaultColor
                    // afterwards does not change this tint.
                    applyColor(colorInt, false)
                    defaultColor = colorInt
                }

                // The spinner takes the attribute color, or white when none is given; API 29 and
                // above use BlendModeColorFilter, and older versions use the PorterDuff overload.
                val colorResIdNonZero = if (colorResId != 0) colorResId else R.color.white_100_prct
                val color = ContextCompat.getColor(context, colorResIdNonZero)
                val pb = findViewById<ProgressBar>(R.id.pb_loading)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    (pb.indeterminateDrawable as? Drawable)?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                    (pb.progressDrawable as? Drawable)?.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
                } else {
                    (pb.indeterminateDrawable as? Drawable)?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                    (pb.progressDrawable as? Drawable)?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                }
                pb.indeterminateTintMode = PorterDuff.Mode.SRC_ATOP
                pb.indeterminateTintList = ColorStateList.valueOf(color)
            } finally {
                // The TypedArray is recycled even if a lookup throws.
                ta.recycle()
            }
        }
    }

    /**
     * Read from the "settings" preferences on every access, so each applyColor call sees the
     * current value; returns 0 when the key is unset.
     */
    val themeIndex: Int
        get() = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
            .getInt("theme-index", 0)

    /**
     * Passes the activated state on to both images so their drawable states follow this view.
     */
    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        findViewById<View>(R.id.iv_icon)?.isActivated = activated
        findViewById<View>(R.id.iv_border)?.isActivated = activated
    }

    /**
     * Stores the color and immediately retints the icon and border with it.
     */
    fun setDefaultColor(@ColorInt colorDefault: Int) {
        defaultColor = colorDefault
        applyColor(defaultColor, false)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        findViewById<View>(R.id.iv_icon)?.isEnabled = enabled
        findViewById<View>(R.id.iv_border)?.isEnabled = enabled
    }

    /**
     * Stores the mutated drawable and its state so later applyColor calls tint this icon;
     * reapplying defaultColor then replaces the image just set with the drawable built by
     * ThemeManager.
     */
    fun setImageDrawable(drawable: Drawable) {
        findViewById<ImageView>(R.id.iv_icon)?.setImageDrawable(drawable)
        iconDrawable = drawable.mutate()
        iconState = iconDrawable?.constantState
        setDefaultColor(defaultColor)
        invalidate()
    }

    /**
     * The stored copy loaded here, not the ImageView's own drawable, is the one applyColor tints.
     */
    fun setImageResource(@DrawableRes drawableRes: Int) {
        findViewById<ImageView>(R.id.iv_icon)?.setImageResource(drawableRes)
        iconDrawable = ContextCompat.getDrawable(context, drawableRes)
        iconDrawable = iconDrawable?.mutate()
        iconState = iconDrawable?.constantState
        setDefaultColor(defaultColor)
        invalidate()
    }

    /**
     * Retints once without changing defaultColor, so the next startLoading or setDefaultColor
     * restores the default.
     */
    fun setTint(@ColorRes tint: Int) {
        val colorInt = ContextCompat.getColor(context, tint)
        applyColor(colorInt, false)
    }

    /**
     * With the border shown, the icon spans the middle 50% of the root (guidelines at 0.25 and
     * 0.75); without it, the icon spans 90% (0.05 to 0.95); INVISIBLE keeps the border's space in
     * the layout.
     */
    fun showBorder(showBorder: Boolean) {
        val root = findViewById<ConstraintLayout>(R.id.cl_root)
        val constraintSet = ConstraintSet()
        if (showBorder) {
            findViewById<ImageView>(R.id.iv_border).visibility = View.VISIBLE

            // Cloning copies the current constraints, so only the guideline percents change.
            constraintSet.clone(root)
            constraintSet.setGuidelinePercent(R.id.guideline_icon_left, 0.25f)
            constraintSet.setGuidelinePercent(R.id.guideline_icon_right, 0.75f)
            constraintSet.setGuidelinePercent(R.id.guideline_icon_top, 0.25f)
            constraintSet.setGuidelinePercent(R.id.guideline_icon_bottom, 0.75f)
            constraintSet.applyTo(root)
        } else {
            findViewById<ImageView>(R.id.iv_border).visibility = View.INVISIBLE

            constraintSet.clone(root)
            constraintSet.setGuidelinePercent(R.id.guideline_icon_left, 0.05f)
            constraintSet.setGuidelinePercent(R.id.guideline_icon_right, 0.95f)
            constraintSet.setGuidelinePercent(R.id.guideline_icon_top, 0.05f)
            constraintSet.setGuidelinePercent(R.id.guideline_icon_bottom, 0.95f)
            constraintSet.applyTo(root)
        }
        invalidate()
    }

    /**
     * Shows and starts the forward animated vector, fades from defaultColor to the active or
     * inactive color, and schedules the reverse icon after FINAL_STATE_ANIMATION_DURATION_MS.
     */
    private fun animateIcon(active: Boolean, icon: AnimatedVectorDrawableCompat, reverseIcon: AnimatedVectorDrawableCompat) {
        val ivIcon = findViewById<ImageView>(R.id.iv_icon)
        ivIcon.setImageDrawable(icon)
        (ivIcon.drawable as Animatable).start()

        val changeToColor = if (active) activeColor else inactiveColor
        animateColor(defaultColor, changeToColor, true)

        // Removes any earlier reverse; when the view has no handler, no reverse is posted.
        pendingIconRunnable?.let { handler?.removeCallbacks(it) }
        val newReverseAnimationIconRunnable =
            ReverseIconRunnable(reverseIcon)
        handler?.postDelayed(newReverseAnimationIconRunnable, FINAL_STATE_ANIMATION_DURATION_MS)
        pendingIconRunnable = newReverseAnimationIconRunnable
    }

    /**
     * Runs a 350 ms ARGB animation whose updates go to ColorUpdateListener, then schedules its
     * reversal: a start at 0 ms reaches `to` at 350 ms and reverses at 1500 ms, ending back at
     * `from`.
     */
    private fun animateColor(@ColorInt from: Int, @ColorInt to: Int, swap: Boolean) {
        val colorAnimator: ValueAnimator = ValueAnimator
            .ofObject(ArgbEvaluator(), from, to)
            .apply {
                duration = 350
                addUpdateListener(ColorUpdateListener(this@BorderImageView, swap))
            }
        colorAnimator.start()

        // Only the latest color reversal stays scheduled.
        pendingColorRunnable?.let { handler?.removeCallbacks(it) }
        val newReverseAnimationColorRunnable = ReverseColorAnimatorRunnable(colorAnimator)
        handler?.postDelayed(newReverseAnimationColorRunnable, FINAL_STATE_ANIMATION_DURATION_MS)
        pendingColorRunnable = newReverseAnimationColorRunnable
    }

    fun startLoading() = updateLoading(
        loading = true,
        hasResult = false,
        success = false
    )

    /**
     * A null result hides the spinner without any animation; true animates success and false
     * animates failure.
     */
    fun stopLoading(success: Boolean? = null) = updateLoading(
        loading = false,
        hasResult = success != null,
        success = success == true
    )

    private fun updateLoading(loading: Boolean, hasResult: Boolean, success: Boolean) {
        // Does nothing when the layout has no spinner.
        if (findViewById<View>(R.id.pb_loading) == null) return

        // isLoading reads the spinner visibility, so startLoading while it is visible and
        // stopLoading while it is hidden both do nothing.
        if (!isLoading() && loading) {
            // Starting load

            if (!borderVisible) findViewById<View>(R.id.iv_icon).alpha = 0.6f
            // Shown before loadStartTime is set, so isLoading is true from here on.
            findViewById<View>(R.id.pb_loading).visibility = View.VISIBLE

            loadStartTime = System.currentTimeMillis()

            // Removing the pending runnables keeps a delayed stop, icon reverse or color reverse
            // from an earlier load from acting on this one.
            pendingStopRunnable?.let {
                handler?.removeCallbacks(it)
                pendingStopRunnable = null
            }
            pendingColorRunnable?.let {
                handler?.removeCallbacks(it)
                pendingColorRunnable = null
            }
            pendingIconRunnable?.let {
                handler?.removeCallbacks(it)
                pendingIconRunnable = null
            }
            // Resets the tint in case a result color was still showing.
            applyColor(defaultColor, false)
        } else if (isLoading() && !loading) {
            // Stopping load

            val now = System.currentTimeMillis()
            // For example, a stop 200 ms after the start posts finishLoading 300 ms later, while a
            // stop at 700 ms finishes at once.
            val time = now - loadStartTime

            // Keep the progress bar visible for at least 500 ms
            if (time < 500L) {
                val h = handler
                // A detached view has no handler, so loading finishes immediately instead of the
                // stop being lost.
                if (h == null) {
                    finishLoading(hasResult, success)
                } else {
                    val newStopLoadingRunnable = StopLoadingRunnable(hasResult, success)
                    pendingStopRunnable = newStopLoadingRunnable
                    h.postDelayed(newStopLoadingRunnable, 500L - time)
                }
            } else {
                finishLoading(hasResult, success)
            }
        }
    }


    private fun finishLoading(hasResult: Boolean, success: Boolean) {
        // Undoes the 0.6 alpha set when loading started without a border.
        if (!borderVisible) findViewById<View>(R.id.iv_icon).alpha = 1.0f
        findViewById<View>(R.id.pb_loading).visibility = View.GONE
        loadStartTime = 0L
        // Clears the pending stop whether this was called directly or by that runnable.
        pendingStopRunnable?.let {
            handler?.removeCallbacks(it)
            pendingStopRunnable = null
        }

        if (hasResult) {
            // An animated icon pair is preferred for the result; when a pair is incomplete, only
            // the color animates, and with no result nothing animates.
            if (success && showIconAnimation != null && showIconReverseAnimation != null) {
                animateIcon(true, showIconAnimation!!, showIconReverseAnimation!!)
                return
            }
            if (!success && hideIconAnimation != null && hideIconReverseAnimation != null) {
                animateIcon(false, hideIconAnimation!!, hideIconReverseAnimation!!)
                return
            }
            if (success) {
                animateColor(defaultColor, activeColor, false)
            } else {
                animateColor(defaultColor, inactiveColor, false)
            }
        }
    }

    /**
     * Posted by updateLoading; it checks isLoading, so it does nothing if another path has already
     * hidden the spinner.
     */
    private inner class StopLoadingRunnable(
        private val hasResult: Boolean,
        private val successValue: Boolean
    ) : Runnable {

        override fun run() {
            if (isLoading()) finishLoading(hasResult, successValue)
        }
    }

    /**
     * Sets drawables built by ThemeManager from the given color and current themeIndex;
     * secondaryPass true updates only the border and leaves the icon, including a running animated
     * vector, untouched.
     */
    internal fun applyColor(@ColorInt color: Int, secondaryPass: Boolean) {
        if (!secondaryPass) {
            val ivIcon = findViewById<ImageView>(R.id.iv_icon)
            if (iconState != null) {
                ivIcon.setImageDrawable(
                    ThemeManager.getDefaultIconSelectorUsingDefaultColor(
                        context,
                        iconState!!,
                        ivIcon,
                        color,
                        themeIndex
                    )
                )
            } else if (iconDrawable != null) {
                ivIcon.setImageDrawable(
                    ThemeManager.getDefaultIconSelectorUsingDefaultColor(
                        context,
                        iconDrawable!!,
                        ivIcon,
                        color,
                        themeIndex
                    )
                )
            }
        }

        val ivBorderIcon = findViewById<ImageView>(R.id.iv_border)
        if (borderState != null) {
            ivBorderIcon.setImageDrawable(
                ThemeManager.getDefaultIconSelectorUsingDefaultColor(
                    context,
                    borderState!!,
                    ivBorderIcon,
                    color,
                    themeIndex
                )
            )
        } else if (borderDrawable != null) {
            ivBorderIcon.setImageDrawable(
                ThemeManager.getDefaultIconSelectorUsingDefaultColor(
                    context,
                    borderDrawable!!,
                    ivBorderIcon,
                    color,
                    themeIndex
                )
            )
        }
    }

    /**
     * Shows and starts the reverse animated vector, then posts a SwitchRunnable 350 ms later.
     */
    private inner class ReverseIconRunnable(private val reverseIcon: AnimatedVectorDrawableCompat) : Runnable {
        override fun run() {
            val ivIcon = this@BorderImageView.findViewById<ImageView>(R.id.iv_icon)
            ivIcon.setImageDrawable(reverseIcon)
            (ivIcon.drawable as Animatable).start()
            handler?.postDelayed(
                SwitchRunnable(
                    this@BorderImageView,
                    10
                ), 350L
            )
        }
    }

    /**
     * Plays the color animator backwards, returning the tint to its starting color.
     */
    private inner class ReverseColorAnimatorRunnable(private val animator: ValueAnimator) : Runnable {
        override fun run() {
            animator.reverse()
        }
    }

    /**
     * Loading state comes from the spinner visibility rather than a field; a missing spinner
     * counts as not loading.
     */
    fun isLoading(): Boolean =
        findViewById<View>(R.id.pb_loading)?.visibility == View.VISIBLE
}
