package unnamed;

import android.view.View;
import android.widget.AdapterView;

import fr.braratec.octodroid.render.RenderFileActivity;
import fr.braratec.octodroid.render.render3d.renderer.ViewerSurfaceView;

/**
 * Render mode spinner of the 3D render: the position (3D view, layers, travel moves) becomes the
 * viewer's render mode and the picture is drawn again.
 */
public final class RenderModeSelectListener implements AdapterView.OnItemSelectedListener {
    public final RenderFileActivity activity;

    public RenderModeSelectListener(RenderFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (activity.renderer3d == null) {
            return;
        }
        final ViewerSurfaceView surfaceView = activity.renderer3d.getSurfaceView();
        if (surfaceView != null) {
            surfaceView.getRenderer().renderMode = position;
            surfaceView.requestRender();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // The mode stays as it is.
    }
}
