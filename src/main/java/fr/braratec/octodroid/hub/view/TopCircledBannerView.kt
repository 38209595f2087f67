/*
 * Draws a banner filled with the front color, with a circle in the back color tucked into its
 * top-right corner and a diameter set as a fraction of the view width. The circle's bounds live in
 * rect, which updateCircleRect rebuilds whenever circleRatio changes and whenever the view is
 * resized, so onDraw only reads them. Colors come from styled attributes, and each color setter
 * updates its paint and requests a redraw.
 */
package fr.braratec.octodroid.hub.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat.getColor
import fr.braratec.octodroid.R

class TopCircledBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {

    // VARIABLES
    lateinit var rect: RectF

    /**
     * Fraction of the width used as the circle's diameter; the setter rebuilds rect before
     * invalidating so the next draw sees the new size.
     */
    var circleRatio: Float = .25f
        set(value) {
            field = value
            updateCircleRect()
            invalidate()
        }
    @ColorInt
    var frontColor: Int = getColor(context, R.color.white)
        set (value) {
            field = value
            frontPaint.color = field
            invalidate()
        }
    @ColorInt
    var backColor: Int = getColor(context, android.R.color.transparent)
        set (value) {
            field = value
            backPaint.color = field
            invalidate()
        }

    private var frontPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = frontColor
    }
    private var backPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backColor
    }

    // INITIALIZERS
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TopCircledBannerView,
            defStyleAttr,
            0
        ).apply {
            // Going through the setter here also gives the lateinit rect its first value, before
            // the explicit call below.
            circleRatio = getFloat(R.styleable.TopCircledBannerView_circle_ratio, .25f)
            frontColor = getColor(context, getResourceId(R.styleable.TopCircledBannerView_front_color, R.color.white))
            backColor = getColor(context, getResourceId(R.styleable.TopCircledBannerView_back_color, R.color.white))
        }.recycle()

        frontPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = frontColor
        }

        backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backColor
        }

        // Width is still zero during init, so this rect is zero-sized until circleRatio is set
        // again or onSizeChanged recomputes it on layout or resize.
        updateCircleRect()
    }

    /**
     * Builds a square of side width times circleRatio against the top-right corner; width 400 and
     * ratio 0.25 give (300, 0, 400, 100). The view height is not used.
     */
    private fun updateCircleRect() {
        rect = RectF(
            width.toFloat() * (1f - circleRatio),
            0f,
            width.toFloat(),
            width.toFloat() * circleRatio
        )
    }

    // FUNCTIONS
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCircleRect()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (width > 0 && height > 0) {
            // place front rect
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), frontPaint)

            // place back oval
            canvas.drawOval(rect, backPaint)
        }
    }
}
