package fr.braratec.octodroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fr.braratec.octodroid.config.OctoPrintProfile;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.octoprint.OctoPrintStandIn;

/**
 * The main screen on a printer whose server is the OctoPrint stand-in, which it connects to and
 * pulls as on a device (at a process start WorkManager's provider is created before any activity),
 * and the ways the screens' tests act on it.
 */
final class StandInHome {

    /** The API key of the stand-in and of the saved profile. */
    static final String KEY = "0123456789ABCDEF0123456789ABCDEF";

    private static final OkHttpClient HTTP = new OkHttpClient();

    private StandInHome() {
    }

    @SuppressWarnings("unchecked")
    static HomeActivity start(final OctoPrintStandIn server) throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        HomeStartTest.saveProfile(application, server.getPort());
        OctoPrintProfile.updateSelectedProfile(application);
        final PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        return HomeStartTest.launch(application);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Lets the main looper run until the condition holds (10 s at most). */
    static void until(final Condition condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.holds());
    }

    /** What the stand-in answers at a path, asked as another client of the server asks it. */
    static JsonObject post(final OctoPrintStandIn server, final String path, final String json) throws Exception {
        return call(new Request.Builder().url(server.getBaseUrl() + path).post(RequestBody.create(json, MediaType.get("application/json"))));
    }

    static JsonObject get(final OctoPrintStandIn server, final String path) throws Exception {
        return call(new Request.Builder().url(server.getBaseUrl() + path));
    }

    private static JsonObject call(final Request.Builder request) throws Exception {
        try (Response response = HTTP.newCall(request.header("X-Api-Key", KEY).build()).execute()) {
            final String body = response.body().string();
            return body.trim().startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        }
    }

    /** A row of a screen's list as its adapter makes and binds it. */
    @SuppressWarnings("unchecked")
    static View row(final RecyclerView list, final int position) {
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        final RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
