/*
 * Base for OctoEverywhere API clients: it holds the context, the app settings and a Moshi
 * instance, and spaces calls at least minRequestDelayMs apart. Senders check
 * getDelayBeforeNextRequest before sending. Response handlers call recordResponseTime once a reply
 * or failure arrives, which stores the current time under a settings key. The throttle is kept in
 * the settings rather than in a field, so it does not depend on reusing one server object.
 */
package fr.braratec.octodroid.api.server.octoeverywhere;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.squareup.moshi.Moshi;

import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.tool.MoshiTool;
import fr.braratec.octodroid.tool.data.PreferencesManager;

import java.util.concurrent.TimeUnit;

public class BaseOctoEverywhereServer
{
    /**
     * Ten seconds in milliseconds (10000), counted from the last recorded response.
     */
    public static final long minRequestDelayMs = TimeUnit.SECONDS.toMillis(10);

    @NonNull
    public final Context            context;
    @NonNull
    public final SharedPreferences  settings;
    @NonNull
    public final Moshi              moshi;

    /**
     * Constructor
     */
    public BaseOctoEverywhereServer(@NonNull final Context context)
    {
        // Save the context
        this.context = context;

        // Load the settings
        this.settings = PreferencesManager.getSettings(context);

        // Load Moshi
        this.moshi = MoshiTool.getMoshi();
    }

    /**
     * The settings key used to store the last time-stamp.
     */
    private static final String KEY_LAST_RESPONSE_TIME_MS = "last-octoeverywhere-response-time-ms";

    /**
     * Record the response time
     */
    public static void recordResponseTime(final BaseOctoEverywhereServer server)
    {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the next delay check sees the new time immediately.
        server.settings.edit()
                     .putLong(KEY_LAST_RESPONSE_TIME_MS, System.currentTimeMillis())
                     .apply();
    }

    /**
     * Calculate the optimal delay that should be observed before running the next request to OctoEverywhere
     */
    public long getDelayBeforeNextRequest()
    {
        // Stays 0 when no response has ever been recorded.
        long requestDelay = 0L;

        if(this.settings.contains(KEY_LAST_RESPONSE_TIME_MS))
        {
            final long lastResponseTimestamp = this.settings.getLong(KEY_LAST_RESPONSE_TIME_MS, 0);
            final long currentTimestamp      = System.currentTimeMillis();

            if(currentTimestamp - lastResponseTimestamp > minRequestDelayMs)
            {
                return 0L;
            }
            else
            {
                // Remaining wait. For example, a response 4000 ms ago gives last + 10000 - now =
                // 6000. If the clock moved back so that now precedes last, the wait exceeds 10000.
                requestDelay = lastResponseTimestamp + minRequestDelayMs - currentTimestamp;

                // Reached at exactly 10000 ms elapsed, which fails the strict > test above and
                // yields 0.
                if(requestDelay <= 0) requestDelay = 0L;
            }
        }

        return requestDelay;
    }

    public interface OctoEverywhereApiListener
    {
        void onOctoEverywhereResponse(@NonNull Response response);
    }
}
