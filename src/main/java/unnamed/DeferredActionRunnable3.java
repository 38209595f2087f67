/*
 * Runs one of several deferred UI actions chosen by an integer kind, using two untyped arguments
 * whose real types depend on that kind. A caller builds it with a kind and a matching pair and
 * posts it, and run casts first and second to match; a mismatched pair fails with
 * ClassCastException at run time. Kind 2 confirms a sent command, 3 asks for storage permission
 * before rendering a file, 4 shows an HTTP error screen, 5 plays a burst animation, and 6 attaches
 * a camera stream and updates the camera's overlays.
 */
package unnamed;

import android.app.Activity;
import android.view.View;


import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.AbstractFragmentFile;
import fr.braratec.octodroid.fragment.FragmentCultsEngine;
import fr.braratec.octodroid.tool.PermissionTool;
import fr.braratec.octodroid.tutorial.TutoFragmentWelcome;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.view.animated.bang.SmallBang;
import fr.braratec.octodroid.video.player.CameraHandler;


@SuppressWarnings("unchecked")
public final class DeferredActionRunnable3 implements Runnable {

    /**
     * Selects the switch branch in run; a kind with no case there does nothing.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    @Override
    public final void run() {
        // Kinds 0 and 1 and the default branch were Firestore's, the barcode scanner's and gRPC's
        // own runnables, which the served libraries run themselves.
        switch ( kind ) {

            case 2: {
                Activity activity = (Activity) this.first;
                OnCompletionListener listener = (OnCompletionListener) this.second;

                (new Toast(activity)).pop(R.string.command_sent, Toast.Type.CHECK, 0);

                // The listener is optional; when one is given, it is told the command completed
                // with a true result.
                if ( listener != null ) {
                    listener.onCompletion(true);
                }

                break;
            }

            case 3: {
                AbstractFragmentFile abstractFragmentFile = (AbstractFragmentFile) this.first;
                FileDetails          fileDetails          = (FileDetails)          this.second;


                // Permission is requested through the fragment's home activity. The callback holds
                // the fragment and file, so both are available when the permission result arrives.
                PermissionTool.askReadWritePermission(abstractFragmentFile.getHomeActivity(), new Render3DPermissionCallback(abstractFragmentFile, fileDetails));

                break;
            }

            case 4: {
                FragmentCultsEngine fragmentCultsEngine = (FragmentCultsEngine) this.first;
                Response            errorObject         = (Response) this.second;

                fragmentCultsEngine.vibration.error();

                // The loading view is hidden and its animation stopped together, so no spinner
                // remains once the error is shown.
                fragmentCultsEngine.loadingView.setVisibility(View.GONE);
                fragmentCultsEngine.loadingView.stopAnimation();

                fragmentCultsEngine.contentView.setVisibility(View.VISIBLE);
                // Content stays visible, but its swipe-refresh area is swapped for the error
                // container, and the settings button is re-enabled.
                fragmentCultsEngine.swipeRefresh.setVisibility(View.GONE);
                fragmentCultsEngine.errorContainer.setVisibility(View.VISIBLE);
                fragmentCultsEngine.settingsButton.setEnabled(true);

                // The message is formatted from the response's numeric code and its localized
                // message text; for example, a code of 404 fills the first placeholder with 404.
                fragmentCultsEngine.errorMessage.setText(
                        fragmentCultsEngine.getString(
                                R.string.cults_http_error,
                                errorObject.getCode().getCode(),
                                errorObject.getCode().getMessage(fragmentCultsEngine.getHomeActivity())));

                break;
            }

            case 5: {
                TutoFragmentWelcome tutoFragmentWelcome = (TutoFragmentWelcome) this.first;
                View                itemView            = (View) this.second;

                SmallBang sb = SmallBang.attach2Window(tutoFragmentWelcome.getActivity());

                // attach2Window may return null, and in that case no animation plays.
                if ( sb != null ) {
                    sb.bang(itemView, new WelcomeBangListener(tutoFragmentWelcome));
                }

                break;
            }

            case 6: {

                CameraHandler.StreamReader streamReader = (CameraHandler.StreamReader) this.first;
                MjpegInputStream                mjpegInputStream = (MjpegInputStream) this.second;

                CameraHandler cameraHandler = streamReader.cameraHandler;

                cameraHandler.view.setSource(mjpegInputStream);

                // Without a container only the stream source is set, and the view and overlays are
                // left as they are.
                if ( cameraHandler.container != null ) {

                    cameraHandler.view.setVisibility(View.VISIBLE);

                    // getHandler is null while a view is detached, so each overlay is updated only
                    // when it is present and attached, and only through its own handler's queue.
                    if ( cameraHandler.unavailableView != null
                            && cameraHandler.unavailableView.getHandler() != null ) {

                        cameraHandler.unavailableView.getHandler().post(() -> cameraHandler.unavailableView.setVisibility(View.GONE));
                    }

                    if ( cameraHandler.loadingView != null
                            && cameraHandler.loadingView.getHandler() != null ) {
                        // The loading view's update is handed to another runnable, built with the
                        // stream reader and kind 5.
                        cameraHandler.loadingView.getHandler().post(new DeferredActionRunnable(streamReader, 5));
                    }
                }

                break;
            }
        }
    }

    public DeferredActionRunnable3(int i, Object obj, Object obj2) {
        this.kind  = i;
        this.first  = obj;
        this.second = obj2;
    }
}
