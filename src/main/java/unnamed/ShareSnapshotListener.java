package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import fr.braratec.octodroid.render.RenderFileActivity;
import fr.braratec.octodroid.tool.BitmapTool;

/**
 * "Share" button of the render snapshot dialog: the snapshot is shared through the system chooser.
 */
public final class ShareSnapshotListener implements DialogInterface.OnClickListener {
    public final RenderFileActivity activity;
    public final Bitmap bitmap;

    public ShareSnapshotListener(RenderFileActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BitmapTool.shareBitmap(activity, bitmap);
    }
}
