package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * Result of a Tuya plug switch: the toast telling whether it was turned off (or on) is shown on
 * the UI thread.
 */
public final class TuyaSwitchCallback implements OnResultListener {

    public final Activity activity;
    public final boolean turnOff;

    public TuyaSwitchCallback(final Activity activity, final boolean turnOff) {
        this.activity = activity;
        this.turnOff = turnOff;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        activity.runOnUiThread(new TuyaToastRunnable(activity, response, turnOff));
    }
}
