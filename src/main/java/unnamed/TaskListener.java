package unnamed;

import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import fr.braratec.octodroid.config.remote.RemoteConfigManager;
import fr.braratec.octodroid.onboarding.OnboardingFragment09Confirmation;

import io.grpc.ClientCall;

public final class TaskListener implements OnSuccessListener, OnCompleteListener {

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
        RemoteConfigManager.onSetConfigComplete(task);
    }

    @Override
    public void onSuccess(Object o) {
        ((ClientCall) o).halfClose();
    }
}
