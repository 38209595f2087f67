package unnamed;

import android.view.View;

import fr.braratec.octodroid.render.RenderFileActivity;

/**
 * "-" button of the 2D render: shows the previous layer (down to the first one) and moves the
 * layer bar and the layer text with it.
 */
public final class LayerLessClickListener implements View.OnClickListener {
    public final RenderFileActivity activity;
    public final int kind;

    public LayerLessClickListener(RenderFileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.renderer2d == null) {
            return;
        }
        activity.renderer2d.decreaseActualLayer();
        showLayer(activity);
    }

    /** Redraws the 2D render and puts the layer bar and text on its current layer. */
    static void showLayer(RenderFileActivity activity) {
        final int current = activity.renderer2d.getLayerCurrent();
        final int max = activity.renderer2d.getLayerMax();
        activity.renderer2d.requestRender();
        activity.seekBarLayers2d.setProgressAndThumb(current);
        activity.updateLayerInfo(current, max);
    }
}
