package fr.braratec.octodroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.processor.AppSocket;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.octoprint.OctoPrintStandIn;

/**
 * The main screen on a printer whose server is the OctoPrint stand-in, which it connects to and
 * pulls as on a device, and the ways the screens' tests act on it.
 */
public final class StandInHome {

    /** The API key of the stand-in and of the saved profile. */
    public static final String KEY = "0123456789ABCDEF0123456789ABCDEF";

    private static final OkHttpClient HTTP = new OkHttpClient();

    private StandInHome() {
    }

    /** A new stand-in on a free port, with no profile of an earlier test's application left. */
    public static OctoPrintStandIn newServer() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        final OctoPrintStandIn server = new OctoPrintStandIn(KEY);
        server.start(0);
        return server;
    }

    /**
     * Ends the app's pull (an app-wide single instance, which the next test's application makes anew)
     * and the stand-in. What the app's threads still hand to the main thread runs here, in this test:
     * run in the next test's start, it would lay out this test's screen with no application.
     */
    public static void stop(final OctoPrintStandIn server) throws Exception {
        AppSocket.close();
        server.close();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    public static HomeActivity start(final OctoPrintStandIn server) throws Exception {
        HomeStartTest.saveProfile(RuntimeEnvironment.getApplication(), server.getPort());
        return open();
    }

    /**
     * The main screen from the launcher on the saved profile, with the app-wide state a new process
     * starts with, once it found the server (its requests go to the address the connector stores).
     */
    public static HomeActivity open() throws Exception {
        final Application application = RuntimeEnvironment.getApplication();
        OctoPrintProfile.updateSelectedProfile(application);
        newWorkManager(application);
        // Nor has it the pull of an earlier test's application (whose engine counts its socket as open).
        AppSocket.close();
        // The default event bus posts to the main thread of the process it was made in: a new
        // process makes its own.
        final Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Printoid.eventBus = null;
        final HomeActivity activity = HomeStartTest.launch(application);
        until(() -> Printoid.getServerIp().isServerUpAndConnected());
        return activity;
    }

    /**
     * On a device the start-up provider of the manifest sets WorkManager up once for the process;
     * here each test's application gets its own.
     */
    public static void newWorkManager(final Application application) throws Exception {
        for (String name : new String[] {"sDefaultInstance", "sDelegatedInstance"}) {
            final Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        WorkManager.initialize(application, new Configuration.Builder().build());
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Lets the main looper run, its clock going on (frames, animations), until the condition holds (10 s at most). */
    public static void until(final Condition condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.holds());
    }

    /** Taps a button of the question shown under a tag, once it shows. */
    public static void answer(final FragmentManager manager, final String tag, final int button) throws Exception {
        until(() -> manager.findFragmentByTag(tag) instanceof DialogFragment && ((DialogFragment) manager.findFragmentByTag(tag)).getDialog() != null
                    && ((DialogFragment) manager.findFragmentByTag(tag)).getDialog().isShowing());
        ((AlertDialog) ((DialogFragment) manager.findFragmentByTag(tag)).getDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the stand-in answers at a path, asked as another client of the server asks it. */
    public static JsonObject post(final OctoPrintStandIn server, final String path, final String json) throws Exception {
        return call(new Request.Builder().url(server.getBaseUrl() + path).post(RequestBody.create(json, MediaType.get("application/json"))));
    }

    /** Uploads a G-code file as another client of the server would (a multipart POST), printing it if asked. */
    public static JsonObject upload(final OctoPrintStandIn server, final String name, final String gcode, final boolean print) throws Exception {
        return call(new Request.Builder().url(server.getBaseUrl() + "/api/files/local").post(new MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, RequestBody.create(gcode, MediaType.get("application/octet-stream")))
            .addFormDataPart("print", String.valueOf(print)).build()));
    }

    public static JsonObject get(final OctoPrintStandIn server, final String path) throws Exception {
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
    public static View row(final RecyclerView list, final int position) {
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        final RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
