package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicer;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfile;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfileDetails;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.fragment.FragmentDebugBridge;
import fr.braratec.octodroid.fragment.FragmentSlicer;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Answer to a fetch, picked by action:
 * 2: the debug bridge's printer state request: the reload icon stops and the answer is copied to
 *    the clipboard;
 * 3: the slicer profile to edit: the loading dialog closes; once received, the profile editor
 *    opens on it, else the error is told.
 */
@SuppressWarnings("rawtypes")
public final class SlicerProfileCallback implements OnFetchListener {

    public final Object fragment;
    public final int action;
    public final Object first;
    public final Object second;

    public SlicerProfileCallback(@NonNull final Object fragment, final int action, @NonNull final Object first, @NonNull final Object second) {
        this.fragment = fragment;
        this.action   = action;
        this.first    = first;
        this.second   = second;
    }

    @Override
    public void onFetched(boolean success, @NonNull RichResponse response) {
        if (action == 2) {
            ((BorderImageView) first).stopLoading(success);
            ((FragmentDebugBridge) fragment).copyResponseToClipboard((String) second, response, success);
            return;
        }

        final FragmentSlicer slicer = (FragmentSlicer) fragment;
        if (slicer.progressDialog != null) {
            slicer.progressDialog.dismiss();
            slicer.progressDialog = null;
        }
        if (!slicer.isAvailable()) {
            return;
        }
        if (success && response.getReturnedObject() != null) {
            slicer.getHomeActivity().getActions().onActionSlicerProfileEditor((Slicer) first, (SlicerProfile) second,
                                                                            (SlicerProfileDetails) response.getReturnedObject());
        }
        else {
            slicer.showMessage(R.string.slicer_profile_editing_profile_error_title, R.string.slicer_profile_editing_profile_error_msg, false);
        }
    }
}
