/*
 * Slides an indicator view between five anchor views inside an inflated ConstraintLayout.
 * moveToPosition copies the current constraints, pins the indicator's start and end to the chosen
 * anchor's start and end, and applies the result under a delayed ChangeBounds transition, so the
 * jump is animated.
 */
package fr.braratec.octodroid.ui.view.pager

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnticipateOvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import fr.braratec.octodroid.R

internal class BottomNavigationViewIndicator @JvmOverloads constructor(context: Context,
                                                                       attrs: AttributeSet? = null,
                                                                       defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.octo_main_tabs_indicator, this)
    }


    fun moveToPosition(position: Int) {
        // Positions 0 to 3 select the first four anchors. Any other value, including negatives or
        // values above 4, selects the fifth.
        val targetPositionId: Int = when(position) {
            0 -> R.id.position1
            1 -> R.id.position2
            2 -> R.id.position3
            3 -> R.id.position4
            else -> R.id.position5
        }

        val constraintSet = ConstraintSet()
        // Cloning keeps every child's current constraints, so only the indicator's horizontal
        // edges change below.
        constraintSet.clone(this)

        constraintSet.connect(R.id.indicator,
                              ConstraintSet.START,
                              targetPositionId,
                              ConstraintSet.START)

        constraintSet.connect(R.id.indicator,
                              ConstraintSet.END,
                              targetPositionId,
                              ConstraintSet.END)

        val transition = ChangeBounds()
        transition.interpolator = AnticipateOvershootInterpolator(1.0f)
        transition.duration = 750

        // The transition has to begin before applyTo so it can record the old bounds and animate
        // the change over 750 ms with a slight pull-back and overshoot.
        TransitionManager.beginDelayedTransition(this, transition)
        constraintSet.applyTo(this)
    }

}
