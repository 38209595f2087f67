/*
 * Dialog callback that holds a streaming fragment and a bitmap; on the dialog's answer it saves
 * the bitmap (positive) or shares it (negative), both through the fragment's home activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.tool.BitmapTool;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

public final class BitmapShareDialogListener implements DialogFragment.DialogListener, Serializable {

    /**
     * Only the fragment's home activity is read, at the moment the user answers.
     */
    public final FragmentStreaming fragment;
    public final Bitmap bitmap;

    public BitmapShareDialogListener(FragmentStreaming fragmentStreaming, Bitmap bitmap) {
        this.fragment = fragmentStreaming;
        this.bitmap = bitmap;
    }

    @Override
    public final void onDialogAction(DialogInterface dialogInterface, DialogFragment.DialogAction dialogAction) {
        FragmentStreaming fragmentStreaming = this.fragment;
        Bitmap bitmap = this.bitmap;
        // Actions other than positive and negative fall through with no effect.
        if (dialogAction == DialogFragment.DialogAction.POSITIVE) {
            BitmapTool.saveBitmapOnSDCARD(fragmentStreaming.getHomeActivity(), bitmap);
        } else if (dialogAction == DialogFragment.DialogAction.NEGATIVE) {
            BitmapTool.shareBitmap(fragmentStreaming.getHomeActivity(), bitmap);
        }
    }
}
