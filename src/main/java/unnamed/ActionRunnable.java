package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.render.RenderFileActivity;

/**
 * Brings a result back to the UI thread; action 5: a 3D render snapshot was taken, so the renderer
 * asks whether to save or share it.
 */
public final class ActionRunnable implements Runnable {

    public final int action;
    public final Object target;
    public final Object value;

    public ActionRunnable(final int action, @NonNull final Object target, final Object value) {
        this.action = action;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        ((RenderFileActivity) target).showSnapshotDialog((Bitmap) value);
    }
}
