package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

/**
 * DialogActionListener3 class.
 *
 */
public final class DialogActionListener3 implements DialogFragment.DialogListener, Serializable {

    /**
     * Hard reference to the slice editor.
     */
    public final FragmentSlicerEditProfile fragment;

    /**
     * True to close fragment on action.
     */
    public final boolean closeOnAction;

    /**
     * Constructor.
     */
    public DialogActionListener3(FragmentSlicerEditProfile fragment, boolean closeOnAction) {
        this.fragment = fragment;
        this.closeOnAction = closeOnAction;
    }

    /**
     * Called on dialog action.
     * @param dialog the dialog object.
     * @param action the clicked action.
     */
    @Override
    public final void onDialogAction(DialogInterface dialog, DialogFragment.DialogAction action) {

        // NEGATIVE and other actions never close; positive, cancel and dismiss close only when
        // closeOnAction is set.
        if ((action == DialogFragment.DialogAction.POSITIVE || action == DialogFragment.DialogAction.CANCEL
                || action == DialogFragment.DialogAction.DISMISS) && closeOnAction) {
            fragment.getHomeActivity().onBackPressed();
        }
    }
}
