package fr.braratec.octodroid.api.server.octoeverywhere;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.http.model.HttpCode;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.tool.Log;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ResponseBody;

import unnamed.OctoEverywhereGadgetStatusCallback;

/**
 * Callback to handle OctoEverywhere responses with OkHttp
 */
public final class OctoEverywhereResponseCallback implements Callback
{
    public final BaseOctoEverywhereServer                            server;
    public final BaseOctoEverywhereServer.OctoEverywhereApiListener  listener;

    /**
     * Constructor
     */
    public OctoEverywhereResponseCallback(final BaseOctoEverywhereServer server,
                                          final OctoEverywhereGadgetStatusCallback listener)
    {
        // Save params
        this.server = server;
        // Stored through the API listener type, so the gadget status callback must implement
        // OctoEverywhereApiListener.
        this.listener = listener;
    }

    /**
     * Called when the request could not be executed due to cancellation, a connectivity problem or
     * timeout. Because networks can fail during an exchange, it is possible that the remote server
     * accepted the request before the failure.
     */
    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e)
    {
        Log.e("BaseOctoEverywhereServer", "get.onFailure: ", e);

        // Prepare the response
        Response response = new Response();
        // Transport failures use one generic code; any detail is only in the log.
        response.setCode(HttpCode.HTTP_ERROR_UNKNOWN);

        // Send the response to the listener
        this.listener.onOctoEverywhereResponse(response);

        // Record the response time
        BaseOctoEverywhereServer.recordResponseTime(this.server);
    }

    /**
     * Called when the HTTP response was successfully returned by the remote server. The callback may
     * proceed to read the response body with Response.body. The response is still live until its
     * response body is closed.
     */
    @Override
    public final void onResponse(@NonNull Call call, @NonNull okhttp3.Response r)
    {
        try
        {
            // A non-2xx reply skips this block and falls through to the error response below.
            if(r.isSuccessful())
            {
                // Extract the result
                final String result = r.body() != null
                        ? Objects.requireNonNull(r.body()).string()
                        : "";

                // Dispatch the response
                Log.d("BaseOctoEverywhereServer", "get.onSuccess.code: " + r.code() + ", body.length: " + result.length());

                // No code is set on success; the listener is told only through the body.
                final Response response = new Response();
                response.setBody(result);
                this.listener.onOctoEverywhereResponse(response);

                // Record the response time
                BaseOctoEverywhereServer.recordResponseTime(this.server);

                // Returning here makes sure the listener is called exactly once.
                return;
            }
        }
        catch(Exception e)
        {
            // Reading the body failed, so the code falls through and reports the HTTP code
            // instead, even though it was a 2xx.
            Log.e("BaseOctoEverywhereServer", "get.onSuccess.exception: ", e);
        }

        Log.d("BaseOctoEverywhereServer", "get.onFailure.code: " + r.code());

        final ResponseBody body = r.body();
        if(body != null)
        {
            body.close();
        }

        final Response response = new Response();
        // The response time is recorded on errors as well, so failed calls are throttled too.
        response.setCode(HttpCode.getByCode(r.code()));
        this.listener.onOctoEverywhereResponse(response);

        // Record the response time
        BaseOctoEverywhereServer.recordResponseTime(this.server);
    }
}
