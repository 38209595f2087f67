/*
 * Draws a banner filled with the front color, then covers it with a large oval in the back color.
 * The oval's top touches the view's top edge at mid-width and it overhangs both sides, so only the
 * top-left and top-right corners keep the front color. Colors come from styled attributes at
 * construction, and each color setter updates its paint and requests a redraw.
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

class TopBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(
    context,
    attrs,
    defStyleAttr
) {

    /** VARIABLES */
    @ColorInt
    var frontColor: Int = getColor(context, R.color.white)
        set (value) {
            field = value
            frontPaint.color = field
            invalidate()
        }
    @ColorInt
    var backColor: Int = getColor(context, R.color.white)
        set (value) {
            field = value
            backPaint.color = field
            invalidate()
        }

    private val frontPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = frontColor
    }
    private val backPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = backColor
    }

    /**
     * Resolved once, at first use in onDraw, from the size at that time; a 400 by 100 view gives
     * (-100, 0, 500, 300), an oval three view heights deep whose lower edge at the view's bottom
     * spans the full width.
     */
    private val ovalBounds: RectF by lazy {
        RectF(- 0.25f * width.toFloat(), 0f, 1.25f * width.toFloat(), 3f * height)
    }

    /** INITIALIZERS */
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.TopBannerView,
            defStyleAttr,
            0
        ).apply {
            frontColor = getColor(context, getResourceId(R.styleable.TopBannerView_front_color, R.color.white))
            backColor = getColor(context, getResourceId(R.styleable.TopBannerView_back_color, R.color.white))
        }.recycle()
    }

    /** FUNCTIONS */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (width > 0 && height > 0) {
            // place front rect
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), frontPaint)

            // place back oval
            canvas.drawOval(ovalBounds, backPaint)
        }
    }
}
