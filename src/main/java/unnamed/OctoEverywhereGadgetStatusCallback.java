/*
 * Turns the gadget status response into one call to the listener. A failed HTTP response is
 * reported at once as not alive. Otherwise the body is parsed as JSON, unwrapped from its Result
 * member when that member is an object, and decoded with the server's Moshi instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONObject;

import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.server.octoeverywhere.BaseOctoEverywhereServer;
import fr.braratec.octodroid.api.server.octoeverywhere.OctoEverywhereGadgetStatusListener;
import fr.braratec.octodroid.api.server.octoeverywhere.model.OctoEverywhereGadgetStatus;
import fr.braratec.octodroid.tool.Log;

/**
 * Turns the answer of the gadget status request into the listener's call: alive with the status
 * read from the body ("Result" object, or the body itself), or not alive with no status.
 */
public final class OctoEverywhereGadgetStatusCallback implements BaseOctoEverywhereServer.OctoEverywhereApiListener {

    public final BaseOctoEverywhereServer server;
    public final OctoEverywhereGadgetStatusListener listener;

    public OctoEverywhereGadgetStatusCallback(final BaseOctoEverywhereServer server,
                                              final OctoEverywhereGadgetStatusListener listener) {
        this.server = server;
        this.listener = listener;
    }

    @Override
    public void onOctoEverywhereResponse(@NonNull final Response response) {
        // A failed response skips parsing entirely and reports false with no status.
        if (!response.isSuccess()) {
            listener.onGadgetStatus(false, null);
            return;
        }
        try {
            final JSONObject root = new JSONObject(response.getBody());
            // optJSONObject returns null when Result is missing or is not an object. For example,
            // {"Result":{...}} is decoded from the inner object, while {"State":1} is decoded as a
            // whole.
            final JSONObject result = root.optJSONObject("Result");
            final String json = (result != null ? result : root).toString();
            final OctoEverywhereGadgetStatus status = server.moshi.adapter(OctoEverywhereGadgetStatus.class).fromJson(json);
            // A null result from the adapter is reported as not alive, with a null status.
            listener.onGadgetStatus(status != null, status);
        } catch (Exception e) {
            // Malformed JSON, a Moshi decoding error or any other exception thrown in the try
            // block ends here and is reported as not alive with no status.
            Log.e("BaseOctoEverywhereServer", "onOctoEverywhereResponse.exception: ", e);
            listener.onGadgetStatus(false, null);
        }
    }
}
