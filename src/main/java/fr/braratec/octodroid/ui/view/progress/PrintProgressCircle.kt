/*
 * Draws a dashed ring that shows progress: a near-full background circle, with a progress arc on
 * top that starts at the top and runs clockwise. The init block builds two stroke paints from the
 * theme colour, a default colour and optional styled attributes. onDraw works out the circle
 * bounds once, on the first draw where the view has a nonzero size, then paints both arcs. Setting
 * progress clamps the value and invalidates the view, so the next draw uses the new sweep.
 */
package fr.braratec.octodroid.ui.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.ThemeManager

class PrintProgressCircle @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Progress is measured against this scale, so 1000 is a full turn.
     */
    private val maxProgress: Int = 1000

    var progress: Double = 650.0
        set(value) {
            // The value is clamped before the redraw request, so 1200.0 is stored as 1000.0 and
            // -5.0 as 0.0.
            field = value.coerceAtMost(maxProgress.toDouble()).coerceAtLeast(0.0)
            invalidate()
        }

    /**
     * These are filled once, on the first sized draw, and never reset, so the circle geometry is
     * computed only one time.
     */
    private var canvasWidth  = 0
    private var canvasHeight = 0

    private var radius: Float = 0f

    private var strokeWidth : Float

    private val progressPaint   : Paint
    private val backgroundPaint : Paint

    private lateinit var circleRect: RectF


    companion object {
        private const val TAG = "PrintProgressCircle"
    }


    init {
        val defaultStrokeWidth = context.resources.getDimensionPixelSize(R.dimen.dimen_size_4).toFloat()
        strokeWidth = defaultStrokeWidth

        progressPaint = Paint().apply {
            isAntiAlias = true
            color = ThemeManager.getColorEquivalence(context, R.color.color_printoid_premium, AppConfig.getThemeIndex())
            style = Paint.Style.STROKE
            strokeWidth = defaultStrokeWidth
        }

        backgroundPaint = Paint().apply {
            isAntiAlias = true
            color = ContextCompat.getColor(context, R.color.white_50_prct)
            style = Paint.Style.STROKE
            strokeWidth = defaultStrokeWidth
        }

        // Attributes are read by index within the PrintProgressCircle styleable: 0 is the
        // background colour resource, 3 the stroke width, 1 and 2 the two dash values.
        context.obtainStyledAttributes(attrs, R.styleable.PrintProgressCircle, defStyleAttr, 0).apply {
            try {
                getResourceId(0, R.color.white_50_prct).also {
                    // A zero resource id is skipped, which leaves the default background colour
                    // set above.
                    if (it != 0) {
                        backgroundPaint.color = ContextCompat.getColor(context, it)
                    }
                }

                getDimensionPixelSize(3,
                                      context.resources.getDimensionPixelSize(R.dimen.dimen_size_4)).also {
                    // One width is applied to both paints, so the two rings stay equally thick.
                    strokeWidth = it.toFloat()
                    progressPaint.strokeWidth = strokeWidth
                    backgroundPaint.strokeWidth = strokeWidth
                }

                val dashPathLength = getFloat(1, 6f)
                val dashPathGap    = getFloat(2, 1f)

                // Both the on and off lengths are dashPathLength. The value read as dashPathGap is
                // passed as the DashPathEffect phase, which shifts where the pattern starts.
                progressPaint.pathEffect = DashPathEffect(floatArrayOf(dashPathLength, dashPathLength),
                                                          dashPathGap)

                backgroundPaint.pathEffect = DashPathEffect(floatArrayOf(dashPathLength, dashPathLength),
                                                            dashPathGap)
            } catch (exception: Exception) {
                Log.w(TAG, "Exception while loading attrs", exception)
            } finally {
                // Recycling in finally releases the TypedArray even when reading an attribute
                // throws.
                recycle()
            }
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // A zero width or height means the view is not laid out yet, so nothing is drawn until it
        // is.
        if (canvasWidth == 0 || canvasHeight == 0) {
            // The view's own size: a software canvas is the whole window's.
            if (width != 0 && height != 0) {
                canvasWidth  = width
                canvasHeight = height

                // Half the stroke is subtracted so the stroke stays inside the view. For example,
                // a 200 by 160 view with an 8 px stroke gives 160 / 2 - 4 = 76.
                radius = canvasWidth.coerceAtMost(canvasHeight) / 2f - strokeWidth / 2f

                circleRect = RectF(width / 2f - radius,
                                   height / 2f - radius,
                                   width / 2f + radius,
                                   height / 2f + radius)
            } else {
                return
            }
        }

        canvas.drawArc(circleRect,
                       -90f,
                       359.99f,
                       false,
                       backgroundPaint)

        // The sweep is 360 * progress / 1000, so the default 650.0 draws a 234 degree arc.
        canvas.drawArc(circleRect,
                       -90f,
                       (360 * progress / maxProgress).toFloat(),
                       false,
                       progressPaint)
    }

}
