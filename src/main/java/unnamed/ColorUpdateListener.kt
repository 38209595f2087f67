package unnamed

import android.animation.ValueAnimator
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView

/**
 * Applies each colour of a [BorderImageView] colour animation to the view. With swap true (the
 * icon-animation path) only the border is recoloured, so the running icon animation is kept.
 */
class ColorUpdateListener(private val view: BorderImageView, private val swap: Boolean) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.applyColor(animation.animatedValue as Int, swap)
    }
}
