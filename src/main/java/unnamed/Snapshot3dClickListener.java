package unnamed;

import android.view.View;

import fr.braratec.octodroid.render.RenderFileActivity;

/**
 * Snapshot button of the 3D render: the button shows loading and the viewer takes a snapshot
 * with its next frame (the render's snapshot listener then offers to save or share it).
 */
public final class Snapshot3dClickListener implements View.OnClickListener {
    public final RenderFileActivity activity;
    public final int kind;

    public Snapshot3dClickListener(RenderFileActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (activity.renderer3d == null || activity.renderer3d.getSurfaceView() == null) {
            return;
        }
        activity.ivRender3dSnapshot.startLoading();
        activity.renderer3d.takeSnapshot();
    }
}
