package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.ui.dialog.Toast;

/**
 * Shows on the UI thread whether a power command (PSU, Tasmota, Wemo) was sent; a null response
 * counts as a failure.
 */
public final class PowerResultToast implements OnResultListener {

    public final Activity activity;

    public PowerResultToast(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@Nullable final Response response) {
        final boolean success = response != null && response.isSuccess();
        activity.runOnUiThread(() -> Toast.pop(activity, success ? R.string.command_sent : R.string.command_not_sent,
                success ? Toast.Type.CHECK : Toast.Type.ERROR, 1));
    }
}
