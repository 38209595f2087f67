/*
 * Result listener that moves each response onto the activity's UI thread. It wraps the response in
 * a ResponseRunnable together with the activity and the showResult flag, so the handling there can
 * touch views.
 */
package unnamed;

import android.app.Activity;

import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * UI dispatch listener.
 */
public final class ResultUiDispatcher implements OnResultListener {

    public final Activity activity;
    public final boolean showResult;

    public ResultUiDispatcher(Activity activity, boolean showResult) {
        this.activity = activity;
        this.showResult = showResult;
    }

    @Override
    public void onResult(Response response) {
        // runOnUiThread runs the runnable directly when already on the UI thread and queues it
        // otherwise.
        activity.runOnUiThread(new ResponseRunnable(activity, response, showResult));
    }
}
