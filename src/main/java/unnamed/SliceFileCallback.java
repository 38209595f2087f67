package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentSlicer;
import fr.braratec.octodroid.ui.dialog.DeterminateProgressDialog;

/**
 * Answer of the server to the slice command: accepted, a progress dialog follows the slicing of
 * the file (updated, then closed, by the slicing events); refused, the error is told and nothing
 * is sliced.
 */
public final class SliceFileCallback implements OnCompletionListener {

    public final FragmentSlicer fragment;
    public final String resource;

    public SliceFileCallback(@NonNull final FragmentSlicer fragment, @NonNull final String resource) {
        this.fragment = fragment;
        this.resource = resource;
    }

    @Override
    public void onCompletion(boolean success) {
        if (!fragment.isAvailable()) {
            return;
        }
        if (!success) {
            fragment.showMessage(R.string.slicer_error_command_title, R.string.slicer_error_command_msg, false);
            return;
        }
        fragment.determinateProgressDialog = DeterminateProgressDialog.show(fragment.getHomeActivity(),
            fragment.getString(R.string.slicer_slicing_in_progress_title),
            fragment.getString(R.string.slicer_slicing_in_progress_msg, resource),
            0, null);
    }
}
