package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;

import fr.braratec.octodroid.tool.Log;

import java.util.HashMap;

import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;

public final class PairingHelper implements Interpolator, Continuation, OnCompleteListener {

    @Override
    public final float getInterpolation(float f) {
        Easing easing = Easing.getInterpolator("overshoot");
        return (float) easing.get(f);
    }

    public static String stateName(int state) {
        String muid = null;
        // Only states 1 to 4 have a name.
        if (state == 1) {
            muid = "UNINITIATED";
        } else if (state == 2) {
            muid = "CHALLENGE_RECEIVED";
        } else if (state == 3) {
            muid = "TOKEN_GENERATED";
        } else if (state == 4) {
            muid = "FAILED";
        }

        // String.valueOf turns an unknown state into the text "null" instead of returning null.
        return String.valueOf(muid);
    }

    public static Integer putBothEntries(HashMap map, Integer firstKey, String firstValue, int secondKey, String secondValue) {
        map.put(firstKey, firstValue);
        // The second key is boxed once so the same Integer is both stored and returned.
        Integer muid = Integer.valueOf(secondKey);
        map.put(muid, secondValue);
        return muid;
    }

    public static StringBuilder appendMarker(String prefix, SimpleTypeMarker marker, String suffix) {
        return new StringBuilder(prefix).append(marker).append(suffix);
    }

    @Override
    public final Object then(Task it) {
        return FcmBroadcastProcessor.d(it);
    }

    @Override
    public final void onComplete(Task task) {
        // Only logs whether the task succeeded; the task's result is not used.
        Log.i("WearHandlerService", "sendImageToWear.image sent: " + task.isSuccessful());
    }
}
