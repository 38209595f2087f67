/*
 * Completion callback whose behaviour is picked by type. Type 0 treats the fragment as profile
 * settings and, on failure, posts a SwitchRunnable for the view to the UI thread. Other types
 * treat the fragment as the timelapse screen, stop the view's loading animation and, on success,
 * post a FragmentRunnable. The constructor takes type last, and the fragment and view must match
 * the casts for that type.
 */
package unnamed;

import android.view.View;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentProfileSettings;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class CompletionHandler2 implements OnCompletionListener {
    public final int type;
    public final OctoFragmentImpl fragment;
    public final View view;

    public CompletionHandler2(OctoFragmentImpl octoFragmentImpl, View view, int type) {
        this.type = type;
        this.fragment = octoFragmentImpl;
        this.view = view;
    }

    @Override
    public final void onCompletion(boolean success) {
        View view = this.view;
        OctoFragmentImpl fragment = this.fragment;
        switch (type) {
            case 0:
                FragmentProfileSettings profileSettings = (FragmentProfileSettings) fragment;
                // Nothing is posted when there is no home activity, since runOnUiThread needs one;
                // a successful result does nothing in this branch.
                if (profileSettings.getHomeActivity() != null && !success) {
                    profileSettings.getHomeActivity().runOnUiThread(new SwitchRunnable(view, 5));
                    break;
                }
                break;
            default:
                FragmentTimelapse timelapse = (FragmentTimelapse) fragment;
                BorderImageView borderImageView = (BorderImageView) view;
                // Loading stops whether or not the call succeeded, and stopLoading receives the
                // result flag.
                borderImageView.stopLoading(success);
                if (success && timelapse.getHomeActivity() != null) {
                    timelapse.getHomeActivity().runOnUiThread(new FragmentRunnable(timelapse, 3));
                    break;
                }
                break;
        }
    }
}
