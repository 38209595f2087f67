package unnamed;

import android.view.View;


import fr.braratec.octodroid.R;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.video.player.CameraHandler;


/**
 * DeferredActionRunnable implementation
 * to perform 6 distinct actions. Types 0 to 2 were core's activity recreation, a service unbinding
 * and material's SearchView step, which the served libraries run themselves.
 */
public final class DeferredActionRunnable implements Runnable {

    public final int type;
    public final Object target;

    public DeferredActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            // 3 opens the privacy policy, 4 completes a progress bar, anything else hides a camera
            // loading view.
            case 3: {
                HomeMenuHelper homeMenuHelper = (HomeMenuHelper) target;
                CustomTabHandler.startCustomTab(homeMenuHelper.getActivity(), homeMenuHelper.getActivity().getString(R.string.printoid_web_site_privacy_policy));
                break;
            }
            case 4: ((GcodeLoaderThread) target).file.progressDialog.setProgress(100); break;
            default: ((CameraHandler.StreamReader) target).cameraHandler.loadingView.setVisibility(View.GONE);
        }
    }
}
