package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.octoprint.TimelapseService;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.fragment.FragmentTimelapse;

/**
 * Two uses: the timelapse list's pull to refresh (the list is fetched again and shown, and the
 * spinner stops either way), and the answer to the app's server plugin's MMU snooze command,
 * passed on as success or failure.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener, OnResultListener {

    @Nullable
    public final FragmentTimelapse fragment;
    @Nullable
    public final PrintoidPlugin.OnCommandListener listener;

    public RefreshListener(@NonNull final FragmentTimelapse fragment) {
        this.fragment = fragment;
        this.listener = null;
    }

    public RefreshListener(@NonNull final PrintoidPlugin.OnCommandListener listener) {
        this.fragment = null;
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        if (fragment != null) {
            reloadTimelapses(fragment);
        }
    }

    @Override
    public void onResult(@Nullable final Response result) {
        if (listener == null) {
            return;
        }
        if (result != null && result.isSuccess()) {
            listener.onSuccess();
        } else {
            listener.onFailure();
        }
    }

    /**
     * Fetches the timelapses and shows them; the refresh spinner stops when the answer comes.
     */
    public static void reloadTimelapses(@NonNull final FragmentTimelapse fragment) {
        TimelapseService.getTimelapsesAsync((success, response) -> {
            if (fragment.refreshLayout != null) {
                fragment.refreshLayout.setRefreshing(false);
            }
            if (success && response.getReturnedObject() != null && fragment.isAdded()) {
                fragment.setTimelapses(response.getReturnedObject().getTimelapses());
            }
        });
    }
}
