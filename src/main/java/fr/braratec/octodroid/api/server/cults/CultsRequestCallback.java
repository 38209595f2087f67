/*
 * Turns an OkHttp reply into the app's Response and passes it to the server's listener along with
 * the page it was requested for. A successful body is forwarded as text. Network failures, non-2xx
 * codes and errors while reading the body become code-only responses. Each of these paths calls
 * saveLastResponseTime after notifying the listener, which feeds the one-second spacing computed
 * by getDelayBeforeNextRequest.
 */
package fr.braratec.octodroid.api.server.cults;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.http.model.HttpCode;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.tool.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public final class CultsRequestCallback implements Callback {

    @NonNull public final BaseCultsServer server;
    public final int page;

    public CultsRequestCallback(@NonNull BaseCultsServer server, final int page) {
        this.server = server;
        this.page = page;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {

        Log.e(BaseCultsServer.class.getSimpleName(), "get.onFailure: ", e);

        final Response response = new Response();
        response.setCode(HttpCode.HTTP_ERROR_UNKNOWN);

        server.listener.onCultsResponse(response, page);

        BaseCultsServer.saveLastResponseTime(server);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {

        try {

            if(response.isSuccessful()) {

                // string() reads the whole body into memory and closes it, and a missing body is
                // treated as empty.
                final String body = response.body() != null ? response.body().string() : "";

                Log.d(BaseCultsServer.class.getSimpleName(), "get.onSuccess.code: " + response.code() + ", body.length: " + body.length());

                final Response tmpResponse = new Response();
                tmpResponse.setBody(body);

                server.listener.onCultsResponse(tmpResponse, page);

                BaseCultsServer.saveLastResponseTime(server);

                // Returning here skips the error path below, so a successful reply notifies the
                // listener only once.
                return;
            }

        } catch (Exception ex) {
            Log.e(BaseCultsServer.class.getSimpleName(), "get.onSuccess.exception: ", ex);
        }

        // This point is reached for non-successful codes or when reading the body threw. The body
        // is closed so the connection is released.
        Log.d(BaseCultsServer.class.getSimpleName(), "get.onFailure.code: " + response.code());
        if (response.body() != null) {
            response.body().close();
        }

        final Response tmpResponse = new Response();
        tmpResponse.setCode(HttpCode.getByCode(response.code()));

        server.listener.onCultsResponse(tmpResponse, page);

        BaseCultsServer.saveLastResponseTime(server);
    }
}
