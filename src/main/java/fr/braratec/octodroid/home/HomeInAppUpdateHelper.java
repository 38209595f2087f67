package fr.braratec.octodroid.home;

import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.tool.Log;

import unnamed.GcodeCommandCallback;

/**
 * Asks the store whether a newer version of the app can be installed in place; the answer is
 * handled by GcodeCommandCallback.onComplete, which starts an immediate update (request code
 * 9562) when one is available.
 */
public class HomeInAppUpdateHelper extends AbstractHomeHelper {

    public static final int REQUEST_CODE_UPDATE = 9562;

    @NonNull
    public final AppUpdateManager appUpdateManager;

    public HomeInAppUpdateHelper(@NonNull final HomeActivity activity) {
        super(activity);

        appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void checkForUpdate() {
        Log.d("HomeInAppUpdateHelper", "checkForUpdate");

        final Task task = appUpdateManager.getAppUpdateInfo();
        task.addOnCompleteListener((OnCompleteListener) new GcodeCommandCallback(this, 0));
    }
}
