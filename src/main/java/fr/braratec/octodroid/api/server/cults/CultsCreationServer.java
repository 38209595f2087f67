/*
 * Requests pages of 20 creations from the Cults API. The two public entry points differ only in
 * the selected flag and the sort index they pass to fetchCreations. fetchCreations builds the
 * query, sends an authenticated GET through OkHttp and leaves the reply to CultsRequestCallback.
 * Failures while setting up the request are reported straight to the listener, so the caller hears
 * back through onCultsResponse for the same page either way.
 */
package fr.braratec.octodroid.api.server.cults;

import android.content.Context;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.http.ClientProvider;
import fr.braratec.octodroid.api.server.http.model.HttpCode;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.Log;

import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import unnamed.IntArrayHelper;
import unnamed.SortDirectionHelper;

public class CultsCreationServer extends BaseCultsServer {

    public CultsCreationServer(@NonNull Context context, @NonNull CultsApiListener listener) {
        super(context, listener);
    }

    public void getCultsSelection(final int page) {
        fetchCreations(true, 2, page);
    }

    public void getLatestCreations(final int page) {
        fetchCreations(false, 1, page);
    }

    /**
     * page is 1-based because the offset is (page - 1) * 20, so page 1 starts at offset 0 and page
     * 3 at offset 40.
     */
    public final void fetchCreations(boolean selected, int sort, final int page) {

        // Configure URL and parameters

        final HashMap<String, String> params = new HashMap<>(8);
        final Context context = super.context;

        params.put("locale", context.getResources().getString(R.string.cults_locale));
        params.put("sort", IntArrayHelper.columnName(sort));
        params.put("direction", SortDirectionHelper.directionName(2));
        params.put("selected", selected ? "yes" : "no");
        params.put("offset", String.valueOf((page - 1) * 20));
        params.put("limit", String.valueOf(20));
        params.put("utm_source", context.getString(R.string.app_name));
        params.put("utm_medium", "android_app");

        // A system property can override the base URL; otherwise the public v1 endpoint is used.
        String url = String.format(AppConfig.getLocale(),"%s%s", System.getProperty("standin.cults.url", "https://cults3d.com/api/v1/"), "creations.json");

        String params_string = "";
        if (params.size() != 0) {
            StringBuilder tmp_url = new StringBuilder("?");
            String key;
            // HashMap iteration order is unspecified, so the order of the parameters in this
            // string can vary from call to call.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                key = entry.getKey();
                tmp_url.append(key).append("=").append(params.get(key)).append("&");
            }
            // Drops the trailing ampersand the loop leaves behind, so ?a=1&b=2& becomes ?a=1&b=2.
            params_string = tmp_url.substring(0, tmp_url.length() - 1);
            url = String.format(AppConfig.getLocale(),"%s%s", url, params_string);
        }

        Log.d(BaseCultsServer.class.getSimpleName(), "get.url: " + url + ", params.size: " + params.size());

        // Try to get creations

        try {

            // The client credentials come from string resources and are passed to ClientProvider
            // under the cults client name.
            final OkHttpClient client = ClientProvider.provideDefaultClient("client.cults",
                    context.getResources().getString(R.string.cults_api_user_name),
                    context.getResources().getString(R.string.cults_api_password));

            // addEncodedQueryParameter treats values as already encoded, so they are not
            // percent-escaped. HttpUrl.parse returns null for a malformed URL, which ends up in
            // the catch below.
            final HttpUrl.Builder httpBuider = HttpUrl.parse(url).newBuilder();

            for (Map.Entry<String, String> entry : params.entrySet()) {
                httpBuider.addEncodedQueryParameter(entry.getKey(), entry.getValue());
            }

            final Request request = new Request.Builder()
                    .url(httpBuider.build())
                    .addHeader("content-type", "application/json")
                    .addHeader("Content-Type", "application/json")
                    .addHeader("user-agent", "Mozilla/5.0 (Windows; U; Windows NT 6.0; en-US; rv:1.9.0.10) Gecko/2009042316 Firefox/3.0.10 (.NET CLR 3.5.30729)")
                    .build();

            // enqueue returns at once. The response or failure is handled on an OkHttp worker
            // thread by CultsRequestCallback, which carries the page number back to the listener.
            client.newCall(request).enqueue(new CultsRequestCallback(this, page));

        } catch (Exception e) {

            Log.e(BaseCultsServer.class.getSimpleName(), "get.Exception: ", e);

            // Builds an error response so the listener sees setup failures in the same shape as
            // HTTP errors, with the exception message attached.
            final Response response = new Response();
            response.setBody("response_exception");
            response.setExtraMessage(e.getMessage());
            response.setCode(HttpCode.HTTP_ERROR_UNKNOWN);

            listener.onCultsResponse(response, page);
        }
    }
}
