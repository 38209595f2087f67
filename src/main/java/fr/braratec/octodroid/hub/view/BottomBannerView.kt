/*
 * Draws a banner: the whole area is filled with the front color, then an oval in the back color
 * centered on the top-left corner is painted over it. The back color therefore covers a quarter
 * ellipse reaching the right and bottom edges, and the front color stays visible only in the
 * bottom-right corner. Colors are read from styled attributes at construction, and each color
 * setter updates its paint and requests a redraw.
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

class BottomBannerView @JvmOverloads constructor(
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

    /**
     * Resolved once, at first use in onDraw, and kept at that size; a 200 by 80 view gives (-200,
     * -80, 200, 80).
     */
    private val ovalBounds: RectF by lazy {
        RectF(- width.toFloat(), - height.toFloat(), width.toFloat(), height.toFloat())
    }

    /** INITIALIZERS */
    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.BottomBannerView,
            defStyleAttr,
            0
        ).apply {
            frontColor = getColor(context, getResourceId(R.styleable.BottomBannerView_front_color, R.color.white))
            // Without the attribute the back color falls back to white, not to the transparent
            // property default.
            backColor = getColor(context, getResourceId(R.styleable.BottomBannerView_back_color, R.color.white))
        }.recycle()

        frontPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = frontColor
        }

        backPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = backColor
        }
    }

    /** FUNCTIONS */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The size check also stops the lazy oval from being fixed as an empty rect.
        if (width > 0 && height > 0) {
            // place front rect
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), frontPaint)

            // place back oval
            canvas.drawOval(ovalBounds, backPaint)
        }
    }
}
