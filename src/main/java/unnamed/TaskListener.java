package unnamed;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fr.braratec.octodroid.onboarding.OnboardingFragment09Confirmation;
import fr.braratec.octodroid.tool.Log;


/**
 * Logs the remote config settings completion, as RemoteConfigManager's own listener does. The success listener it also served (half-closing a
 * gRPC ClientCall for Firestore, a library internal) is taken out.
 */
public final class TaskListener implements OnCompleteListener {

    /**
     * Appends to the given builder, changing it, and returns the builder's whole contents, not
     * just the added part.
     */
    public static String appendBoolAndChar(StringBuilder stringBuilder, boolean b, char c) {
        stringBuilder.append(b);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    public static boolean isSettingEmpty(OnboardingFragment09Confirmation fragment, String key, String defaultValue) {
        // Treats a stored empty string the same as a missing key with an empty default.
        return TextUtils.isEmpty(fragment.getSettings().getString(key, defaultValue));
    }

    @Override
    public void onComplete(Task task) {
        Log.i("RemoteConfigManager", "setConfigSettingsAsync.success: " + task.isSuccessful());
    }
}
