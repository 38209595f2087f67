package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import fr.braratec.octodroid.render.RenderFileActivity;
import fr.braratec.octodroid.tool.BitmapTool;

/**
 * "Save" button of the render snapshot dialog: the snapshot is saved in the snapshots folder.
 */
public final class SaveSnapshotListener implements DialogInterface.OnClickListener {
    public final RenderFileActivity activity;
    public final Bitmap bitmap;

    public SaveSnapshotListener(RenderFileActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BitmapTool.saveBitmapOnSDCARD((Context) activity, bitmap);
    }
}
