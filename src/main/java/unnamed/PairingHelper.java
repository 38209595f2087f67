/*
 * Groups unrelated helpers: an overshoot easing curve, a name lookup for pairing state codes, a
 * two-entry map writer and a task callback that logs whether an image send succeeded.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fr.braratec.octodroid.tool.Log;

import java.util.HashMap;

/**
 * The arms that called into Firebase Messaging's and Kotlin reflection's internals (then, appendMarker) are
 * taken out: no served version has those members. The app's arms stay.
 */
public final class PairingHelper implements Interpolator, OnCompleteListener {

    @Override
    public final float getInterpolation(float f) {
        Easing easing = Easing.getInterpolator("overshoot");
        // The curve is looked up by name on each call rather than kept in a field.
        return (float) easing.get(f);
    }

    public static String stateName(int state) {
        String muid = null;
        if (state == 1) {
            muid = "UNINITIATED";
        } else if (state == 2) {
            muid = "CHALLENGE_RECEIVED";
        } else if (state == 3) {
            muid = "TOKEN_GENERATED";
        } else if (state == 4) {
            muid = "FAILED";
        }

        // Codes outside 1 to 4 leave muid null, and String.valueOf then returns the text "null";
        // for example stateName(0) gives "null".
        return String.valueOf(muid);
    }

    public static Integer putBothEntries(HashMap map, Integer firstKey, String firstValue, int secondKey, String secondValue) {
        map.put(firstKey, firstValue);
        Integer muid = Integer.valueOf(secondKey);
        map.put(muid, secondValue);
        // If both keys are equal the second value replaces the first; the returned key is the
        // boxed secondKey.
        return muid;
    }

    @Override
    public final void onComplete(Task task) {
        Log.i("WearHandlerService", "sendImageToWear.image sent: " + task.isSuccessful());
    }
}
