/*
 * Reacts to renderer callbacks for the file render screen. When the 2D mode finishes, it fits the
 * layer seek bar to the renderer's layer range and shows it. On a drawing issue it posts an error
 * runnable to the UI thread.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.render.RenderFileActivity;
import fr.braratec.octodroid.render.render3d.listener.OnRenderListener;

public final class RenderFileActivityListener implements OnRenderListener {

    public final fr.braratec.octodroid.render.RenderFileActivity activity;

    public RenderFileActivityListener(fr.braratec.octodroid.render.RenderFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRender(int mode, boolean completed, boolean flag) {

        // Only a completed render in mode 2 updates layers; other modes and unfinished callbacks
        // are ignored.
        if ( completed && mode == 2 ) {

            int layersCount = this.activity.renderer2d.getLayerMax();
            int layerCurrent = this.activity.renderer2d.getLayerCurrent();

            // With zero layers the seek bar keeps its previous range, yet its container is still
            // shown and the info is updated with a count of 0.
            if ( layersCount > 0 ) {

                activity.seekBarLayers2d.setMax(layersCount);
                activity.seekBarLayers2d.setProgressAndThumb(layerCurrent);

            }

            ((View) this.activity.seekBarLayers2d.getParent()).setVisibility(View.VISIBLE);
            this.activity.updateLayerInfo(layerCurrent, layersCount);

        }

    }

    @Override
    public void onRenderProgress(int instructionIndex, int currentLayerIndex, int isDualColorMode) {
    }

    @Override
    public void onRenderDrawIssue(int issueCode) {

        int titleId = 0;
        int msgId   = 0;

        // Only code -1 maps to messages; any other code passes 0 for both ids.
        if ( issueCode == -1 ) {
            titleId = R.string.render_error_not_supported_title;
            msgId   = R.string.render_error_not_supported_msg;
        }

        // Posted through runOnUiThread, so the error runnable runs on the UI thread whichever
        // thread reported the issue.
        this.activity.runOnUiThread(new RenderErrorRunnable(this.activity, titleId, msgId));

    }
}
