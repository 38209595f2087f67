package fr.braratec.octodroid.api.server.cults;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.tool.data.PreferencesManager;

import java.util.concurrent.TimeUnit;

public class BaseCultsServer {

    public interface CultsApiListener {
        void onCultsResponse(@NonNull Response response, int page);
    }

    /**
     * Requests are throttled to at most one per second, measured from the last stored response
     * time.
     */
    public static final long MIN_REQUEST_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1);

    @NonNull public final Context context;
    @NonNull public final CultsApiListener listener;
    @NonNull public final SharedPreferences preferences;

    public BaseCultsServer(@NonNull Context context, @NonNull CultsApiListener listener) {
        this.context = context;
        this.listener = listener;
        this.preferences = PreferencesManager.getSettings(context);
    }

    /**
     * Stored in shared settings, so the throttle is shared by all server instances and survives
     * restarts.
     */
    public static void saveLastResponseTime(@NonNull BaseCultsServer server) {
        server.preferences
                .edit()
                .putLong("last-cult-response-time-ms", System.currentTimeMillis())
                .apply();
    }

    /**
     * Returns how many milliseconds to wait before the next request is allowed, from 0 to 1000.
     */
    public long getDelayBeforeNextRequest() {

        // Get previous response time

        final SharedPreferences preferences = this.preferences;

        // If no previous response, there is no reason to wait
        if(!preferences.contains("last-cult-response-time-ms")) {
            return 0;
        }

        // The default 0 is never used here because contains() was checked above.
        final long lastResponseTime = preferences.getLong("last-cult-response-time-ms", 0);

        // Check last response against the current time (maybe too much time since last request)

        final long currentTimeMs = System.currentTimeMillis();

        // Example: last response at 10 000 ms, now 10 400 ms gives a wait of 600 ms; now 11 200 ms
        // gives 0.
        if(currentTimeMs - lastResponseTime > MIN_REQUEST_INTERVAL_MS) {
            return 0;
        }

        // Calculate expected new time because some delay should occur before the next request

        final long nextRequestTime = lastResponseTime + MIN_REQUEST_INTERVAL_MS;

        // Return time diff

        final long timeDiff = nextRequestTime - currentTimeMs;

        // Clamped to 0 so a clock set backwards never yields a negative delay.
        return timeDiff > 0 ? timeDiff : 0;
    }
}
