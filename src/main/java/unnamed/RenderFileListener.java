/*
 * Updates the render screen when a 3D render finishes and shows an error dialog when drawing
 * fails; progress updates are ignored. A finished render syncs the layer seek bar with the surface
 * view, hides or shows the layer controls by editing mode, and resets the render-mode spinner.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.render.RenderFileActivity;
import fr.braratec.octodroid.render.render3d.listener.OnRenderListener;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;

/**
 * Listener for the render events of the {@link RenderFileActivity}.
 */
public final class RenderFileListener implements OnRenderListener {

    public final RenderFileActivity activity;

    public RenderFileListener(@NonNull RenderFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRender(int id,
                         boolean ready,
                         boolean isInEditingMode) {

        // Only a ready render with id 1 is handled; any other id, or a render that is not ready,
        // changes nothing.
        if (ready &&
                id == 1)
        {
            final RenderFileActivity activity = this.activity;

            int maxLayer = activity.renderer3d.getSurfaceView().getMaxLayer();
            int actualLayer = activity.renderer3d.getSurfaceView().getActualLayer();

            // With maxLayer of 0 or less, the seek bar keeps its earlier max and position.
            if (maxLayer > 0) {
                activity.seekBarLayers3d.setMax(maxLayer);
                activity.seekBarLayers3d.setProgressAndThumb(actualLayer);
            }

            // In editing mode the seek bar, both layer step buttons and the layer count are
            // hidden; otherwise all four are shown.
            activity.seekBarLayers3d.setVisibility(isInEditingMode ? View.GONE : View.VISIBLE);
            activity.ivRender3dLayerMore.setVisibility(isInEditingMode ? View.GONE : View.VISIBLE);
            activity.ivRender3dLayerLess.setVisibility(isInEditingMode ? View.GONE : View.VISIBLE);

            activity.tvLayerCount3d.setVisibility(isInEditingMode ? View.GONE : View.VISIBLE);

            // Reset the render mode choices.
            final TextSpinnerAdapter adapter = new TextSpinnerAdapter(
                    activity,
                    isInEditingMode ?
                            activity.getResources().getStringArray(R.array.render_mode_array) :
                            activity.getResources().getStringArray(R.array.render_mode_gcode_array)
            );
            // The mode list comes from render_mode_array in editing mode and from
            // render_mode_gcode_array otherwise, and the selection goes back to the first entry.
            activity.spinnerRenderMode.setAdapter(adapter);
            activity.spinnerRenderMode.setSelection(0);
        }
    }

    @Override
    public void onRenderProgress(int id,
                                 int maxProgress,
                                 int progress) {
        // Nothing to do.
    }

    @Override
    public void onRenderDrawIssue(final int status) {

        // Needed vars.
        final RenderFileActivity activity = this.activity;
        // Status -1 is the only one given texts; any other status leaves both ids at 0, and the
        // runnable is still posted with them.
        int titleResId = 0;
        int messageResId = 0;

        // 1) Unsupported file format issue.
        if (status == -1) {
            titleResId = R.string.render_error_not_supported_title;
            messageResId = R.string.render_error_not_supported_msg;
        }

        // Show the error dialog.
        activity.runOnUiThread(new RenderErrorRunnable(activity, titleResId, messageResId));
    }
}
