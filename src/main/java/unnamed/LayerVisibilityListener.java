package unnamed;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;

/**
 * Makes the layer visible only while its in/out animation value is 1 and redraws it when that changes.
 */
public final class LayerVisibilityListener implements BaseKeyframeAnimation.AnimationListener {
    public final BaseLayer layer;

    public LayerVisibilityListener(final BaseLayer layer) {
        this.layer = layer;
    }

    @Override
    public void onValueChanged() {

        final BaseLayer layer = this.layer;

        // Exact comparison: any value below 1.0, such as 0.99 midway through, counts as hidden.
        final boolean isVisible = layer.s.getFloatValue() == 1.0F;
        // The stored flag is updated and a redraw requested only when visibility changes.
        if (isVisible != layer.y) {
            layer.y = isVisible;
            layer.p.invalidateSelf();
        }
    }
}
