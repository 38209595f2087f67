/*
 * Asks OctoEverywhere for the gadget status of the current profile's connection through a JSON
 * POST, using the throttle and settings from BaseOctoEverywhereServer. getGadgetStatus returns
 * without calling the listener when the throttle window is still open or no OctoEverywhere
 * connection is configured. Otherwise it builds a URL with tracking query parameters, posts the
 * app API token as JSON, and enqueues the call. OctoEverywhereResponseCallback then hands the
 * outcome to an OctoEverywhereGadgetStatusCallback that wraps the listener, and records the
 * response time. Setup failures skip the network and are reported straight to that wrapper.
 */
package fr.braratec.octodroid.api.server.octoeverywhere;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.squareup.moshi.Moshi;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.ClientProvider;
import fr.braratec.octodroid.api.server.http.model.HttpCode;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoeverywhere.model.OctoEverywhereRequestBody;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnection;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.MoshiTool;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import unnamed.OctoEverywhereGadgetStatusCallback;

/**
 * Wrapper for the OctoEverywhere API
 */
public class OctoEverywhereGadgetStatusServer extends BaseOctoEverywhereServer
{
    public final static int defaultValue = 0;

    public final Moshi statusMoshi;

    /**
     * Constructor
     */
    public OctoEverywhereGadgetStatusServer(@NonNull final Context context)
    {
        super(context);

        this.statusMoshi = MoshiTool.getMoshi();
    }

    /**
     * Must run off the main thread, yet the HTTP exchange itself is asynchronous through enqueue,
     * so this returns before any response arrives.
     */
    @WorkerThread
    public void getGadgetStatus(@NonNull final OctoEverywhereGadgetStatusListener gadgetStatusListener)
    {
        // Check if the request must be canceled
        if(getDelayBeforeNextRequest() > 0)
        {
            // A throttled request is dropped: the listener gets no call at all.
            return;
        }

        // Prepare the parameters
        Map<String, String> queryParams = new HashMap<>(2);
        queryParams.put("utm_source", this.context.getString(R.string.app_name));
        queryParams.put("utm_medium", "android_app");

        // Find the appAccessToken to use for it
        final OctoEverywhereConnection octoEverywhereConnection = OctoPrintProfile.getOctoEverywhereConnection();
        // Without a configured connection there is no token to send, and again the listener is not
        // called.
        if (octoEverywhereConnection == null)
            return;

        final String appApiToken = octoEverywhereConnection.getAppApiToken();

        // Cache the listener
        OctoEverywhereGadgetStatusCallback callback = new OctoEverywhereGadgetStatusCallback(this, gadgetStatusListener);

        // Define the endpoint
        String endpoint = "gadget/GetStatusFromAppConnection";

        // Process the query
        String url = String.format(AppConfig.getLocale(), "%s%s", System.getProperty("standin.octoeverywhere.url", "https://octoeverywhere.com") + "/api/", endpoint);

        // Always true here, since two parameters were just added. The HashMap's iteration order,
        // not insertion order, decides their order in the query.
        if(queryParams.size() != 0)
        {
            StringBuilder sb = new StringBuilder().append("?");

            for (Map.Entry<String, String> param : queryParams.entrySet())
            {
                sb.append(param.getKey())
                        .append("=")
                        .append(param.getValue())
                        .append("&");
            }

            // Drops the trailing '&', so '?utm_source=A&utm_medium=android_app&' becomes
            // '?utm_source=A&utm_medium=android_app'.
            String query = sb.toString()
                    .substring(0, sb.length() - 1);

            url = String.format(AppConfig.getLocale(), "%s%s", url, query);
        }

        Log.d("BaseOctoEverywhereServer", "get.url: " + url + ", params.size: " + queryParams.size());

        try
        {
            final OkHttpClient client = ClientProvider.provideDefaultClient("client.octoeverywhere");

            // HttpUrl.parse returns null for a malformed URL, so the NullPointerException from
            // newBuilder lands in the catch block below.
            HttpUrl.Builder httpBuilder = HttpUrl.parse(url).newBuilder();

            for (Map.Entry<String, String> param : queryParams.entrySet())
                httpBuilder.addEncodedQueryParameter(param.getKey(), param.getValue());

            OctoEverywhereRequestBody requestBodyModel = new OctoEverywhereRequestBody(appApiToken);

            String json = moshi.adapter(OctoEverywhereRequestBody.class)
                    .toJson(requestBodyModel);

            // The String overload encodes the JSON as UTF-8, matching the charset named in the
            // media type.
            RequestBody requestBody = RequestBody.create(json, MediaType.get("application/json; charset=utf-8"));

            Request.Builder builder = new Request.Builder()
                    .url(httpBuilder.build())
                    .addHeader("content-type", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("user-agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.0.10) Gecko/2009042316 Firefox/3.0.10 (.NET CLR 3.5.30729)")
                    .post(requestBody);


            // OkHttp runs the call on its dispatcher threads. Success, HTTP error and network
            // failure all go through OctoEverywhereResponseCallback, which stamps the response
            // time after notifying.
            client.newCall(builder.build()).enqueue(new OctoEverywhereResponseCallback(this, callback));
        }
        catch (Exception e)
        {
            Log.e("BaseOctoEverywhereServer", "get.Exception: ", e);

            // The error response is built and delivered on the calling thread, without passing
            // through OctoEverywhereResponseCallback.
            Response response = new Response();
            response.setBody("response_exception");
            response.setExtraMessage(Objects.requireNonNull(e.getMessage()));
            response.setCode(HttpCode.HTTP_ERROR_UNKNOWN);
            callback.onOctoEverywhereResponse(response);
        }
    }
}
