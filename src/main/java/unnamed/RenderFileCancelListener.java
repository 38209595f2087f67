/*
 * Cancel listener that finishes the stored RenderFileActivity whenever its dialog is cancelled,
 * such as by back press, rather than only closing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.render.RenderFileActivity;

public final class RenderFileCancelListener implements DialogInterface.OnCancelListener
{

    public final RenderFileActivity activity;

    @Override
    public final void onCancel(final DialogInterface dialogInterface) {
        final String extraKey = RenderFileActivity.EXTRA_KEY_EXTERNAL_FILE_PATH;
        this.activity.finish();
    }

    public RenderFileCancelListener(final RenderFileActivity activity) {
        this.activity = activity;
    }
}
