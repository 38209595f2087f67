package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.google.android.material.search.SearchView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.video.player.CameraHandler;

import java.lang.reflect.Method;

/**
 * DeferredActionRunnable implementation
 * to perform 6 distinct actions.
 *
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
            // 0 recreates an activity, 1 unbinds a service, 2 runs a SearchView step, 3 opens the
            // privacy policy, 4 completes a progress bar, anything else hides a camera loading
            // view.
            case 0: {
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    if (sdkInt >= 28) {
                        activity.recreate();
                        recreated = true;
                    } else {
                        // On API 26 and 27 the activity is relaunched through reflection.
                        boolean relaunch = sdkInt == 26 || sdkInt == 27;
                        Method relaunchMethod = ActivityRecreateHelper.relaunchMethod;
                        // Reflection is tried only when the needed methods were found; otherwise a
                        // plain recreate runs.
                        boolean canRecreate = !(relaunch && relaunchMethod == null)
                                && !(ActivityRecreateHelper.legacyStopMethod == null && ActivityRecreateHelper.stopMethod == null);
                        if (canRecreate) {
                            try {
                                Object token = ActivityRecreateHelper.tokenField.get(activity);
                                if (token != null) {
                                    Object mainThread = ActivityRecreateHelper.mainThreadField.get(activity);
                                    if (mainThread != null) {
                                        Application application = activity.getApplication();
                                        ActivityRecreateHelper.RecreateLifecycleCallbacks callbacks =
                                                new ActivityRecreateHelper.RecreateLifecycleCallbacks(activity);
                                        // Lifecycle callbacks are registered before the relaunch
                                        // and removed through a posted runnable afterwards, even
                                        // if the invoke throws.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler mainHandler = ActivityRecreateHelper.mainHandler;
                                        mainHandler.post(new CallbacksTokenRunnable(callbacks, token));
                                        try {
                                            if (relaunch) {
                                                relaunchMethod.invoke(mainThread, token, null, null, 0, Boolean.FALSE,
                                                        null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            mainHandler.post(new UnregisterCallbacksRunnable(application, callbacks));
                                        }
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable e) {
                                // Fall back to a plain recreate below.
                            }
                        }
                    }
                    // Any failure in the reflective path ends here with a plain recreate, so a
                    // non-finishing activity is always recreated.
                    if (!recreated) activity.recreate();
                }
                break;
            }
            case 1: {
                ServiceConnectionBinder binder = (ServiceConnectionBinder) target;
                // Unbinding twice is rejected; the flag is cleared before unbindService.
                if (!binder.bound) throw new IllegalStateException("bindService must be called before unbind");
                binder.bound = false;
                binder.context.unbindService(binder);
                break;
            }
            case 2: SearchView.d((SearchView) target); break;
            case 3: {
                HomeMenuHelper homeMenuHelper = (HomeMenuHelper) target;
                CustomTabHandler.startCustomTab(homeMenuHelper.getActivity(), homeMenuHelper.getActivity().getString(R.string.printoid_web_site_privacy_policy));
                break;
            }
            case 4: ((GcodeLoaderThread) target).file.progressBar.setProgress(100); break;
            default: ((CameraHandler.StreamReader) target).cameraHandler.loadingView.setVisibility(View.GONE);
        }
    }
}
