package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.core.state.Interpolator;


import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.printer.history.TemperatureHistoric;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;

/**
 * One adapter serving three unrelated listener types; each callback casts target to the type it
 * expects, so only the callback matching the constructor argument may be invoked, others throw
 * ClassCastException. The Firebase database token callback it also served was that library's own.
 */
public final class ListenerAdapter implements Interpolator, OnFetchListener, OnResultListener {
    public final Object target;

    public ListenerAdapter(Object obj) {
        this.target = obj;
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float input) {
        // Target must be a String easing spec; the curve is looked up again on every call rather
        // than cached.
        return (float) Easing.getInterpolator((String) this.target).get(input);
    }

    @Override // fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
    public final void onFetched(boolean hasRetrieveHistoric, RichResponse richResponse) {
        HomeActivity homeActivity = (HomeActivity) this.target;
        // Stored even when false, so the activity always reflects the latest fetch outcome.
        homeActivity.mHasRetrieveHistoric = hasRetrieveHistoric;
        // The response is posted to the UI thread only when history was retrieved; otherwise it is
        // dropped.
        if (hasRetrieveHistoric) {
            homeActivity.runOnUiThread(() -> homeActivity.getFragments().getTemperature().setTemperatureHistoric((TemperatureHistoric) richResponse.getReturnedObject()));
        }
    }

    @Override // fr.braratec.octodroid.api.service.tool.listener.OnResultListener
    public final void onResult(Response response) {
        PrintoidPlugin.OnCommandListener onCommandListener = (PrintoidPlugin.OnCommandListener) this.target;
        // A null response counts as failure, so exactly one of onSuccess or onFailure runs.
        if (response != null && response.isSuccess()) {
            onCommandListener.onSuccess();
        } else {
            onCommandListener.onFailure();
        }
    }
}
