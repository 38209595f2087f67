package unnamed;

import android.view.View;

import fr.braratec.octodroid.render.RenderFileActivity;

/**
 * "+" button of the 2D render: shows the next layer (up to the last one) and moves the layer bar
 * and the layer text with it.
 */
public final class LayerMoreClickListener implements View.OnClickListener {
    public final RenderFileActivity activity;
    public final int kind;

    public LayerMoreClickListener(RenderFileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.renderer2d == null) {
            return;
        }
        activity.renderer2d.increaseActualLayer();
        LayerLessClickListener.showLayer(activity);
    }
}
