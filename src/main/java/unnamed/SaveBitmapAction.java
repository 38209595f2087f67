/*
 * Writes a bitmap to storage as a JPEG snapshot once write permission is granted. invoke checks
 * the grant and hands off to the static save. save creates the file, registers it with the media
 * store and shows a toast with the result. Other callers can also call save directly.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.MediaStoreTool;
import fr.braratec.octodroid.tool.file.FileType;
import fr.braratec.octodroid.tool.file.StoredFilesTool;
import fr.braratec.octodroid.ui.dialog.Toast;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.functions.Function1;

/**
 * Answer to the write permission request of BitmapTool.saveBitmapOnSDCARD: once granted, the
 * bitmap is written as a JPEG snapshot in the snapshots folder and exposed in the pictures
 * collection; a toast tells whether it worked.
 */
public final class SaveBitmapAction implements Function1<Boolean, Boolean> {
    public final Context context;
    public final Bitmap bitmap;

    public SaveBitmapAction(Context context, Bitmap bitmap) {
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public Boolean invoke(Boolean granted) {
        // Boolean.TRUE.equals treats a null grant as refused without unboxing it.
        if (Boolean.TRUE.equals(granted)) {
            save(context, bitmap);
        }
        // The grant is returned as received, whether the save worked or not.
        return granted;
    }

    public static boolean save(Context context, Bitmap bitmap) {
        final File file = new File(StoredFilesTool.formatSnapshotPathFor(context));
        boolean saved = false;
        try {
            final File folder = file.getParentFile();
            // If the folder still cannot be made, the FileOutputStream below throws and the catch
            // reports a failure.
            if (folder != null && !folder.exists()) {
                folder.mkdirs();
            }
            try (FileOutputStream stream = new FileOutputStream(file)) {
                // Quality is 95 out of 100. When compress returns false, the media store entry is
                // skipped.
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 95, stream);
            }
            if (saved) {
                MediaStoreTool.exposeMediaFile(context, FileType.SNAPSHOT, "image/jpeg", file.getName(), file.getPath());
            }
        } catch (Exception e) {
            Log.e("BitmapTool", "saveBitmapOnSDCARD.exception: ", e);
            // Reset here so that a failure after compress succeeded, such as in exposing the file,
            // still shows the error toast.
            saved = false;
        }
        new Toast(context).pop(saved ? R.string.toast_snapshot_saved : R.string.toast_snapshot_save_error,
                               saved ? Toast.Type.INFO : Toast.Type.ERROR);
        return saved;
    }
}
