/*
 * Starts a circular reveal of a layout, centered at a corner or at its middle by position, and
 * sets the view fully opaque as the reveal begins.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import com.google.android.material.circularreveal.CircularRevealCompat
import com.google.android.material.circularreveal.CircularRevealLinearLayout

class RevealRunnable(
    private val position: Int,
    private val view: CircularRevealLinearLayout
) : Runnable {
    override fun run() {
        // Size is read when run executes, so the view should be laid out by then.
        val width = view.width
        val height = view.height

        val revealAnimation = AnimatorSet()
        // Reveal from the bottom-left corner (1), the bottom-right corner (2) or the center.
        val codeAnimator = when (position) {
            // The radius grows from 10 px to 1.25 times the height, so a 400 px tall view ends at
            // a radius of 500 px.
            1 -> CircularRevealCompat.createCircularReveal(
                view,
                0f,
                height.toFloat(),
                10f,
                height * 1.25f
            )
            2 -> CircularRevealCompat.createCircularReveal(
                view,
                width.toFloat(),
                height.toFloat(),
                10f,
                height * 1.25f
            )
            else -> CircularRevealCompat.createCircularReveal(
                view,
                width / 2f,
                height / 2f,
                10f,
                height * 1.25f
            )
        }
        // With zero duration, the alpha jumps to 1 as the set starts, so the view shows while the
        // reveal runs.
        val viewAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f)
        codeAnimator.duration = (750).toLong()
        viewAnimator.duration = 0
        revealAnimation.playTogether(codeAnimator, viewAnimator)
        revealAnimation.start()
    }
}
