package fr.braratec.octodroid.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.function.BooleanSupplier;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.octoprint.OctoPrintStandIn;

/** The floating overlay on a printer that prints at the stand-in: its stop button stops the print once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {

    private static final String KEY = "0123456789ABCDEF0123456789ABCDEF";

    private OctoPrintStandIn standIn;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        standIn = new OctoPrintStandIn(KEY);
        standIn.start(0);
        final Application application = RuntimeEnvironment.getApplication();
        PreferencesManager.getSettings(application).edit().putBoolean(PreferencesManager.KEY_FIRST_LAUNCH, false).commit();
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        OctoPrintProfile.load(application);
        OctoPrintProfile.createNewProfile(application);
        OctoPrintProfile.setServerName("Stand-in");
        OctoPrintProfile.setLanIp("127.0.0.1");
        OctoPrintProfile.setLanPort(standIn.getPort());
        OctoPrintProfile.setApiKey(KEY);
        OctoPrintProfile.save(application);
        OctoPrintProfile.updateSelectedProfile(application);
        ShadowSettings.setCanDrawOverlays(true);
    }

    @After
    public void tearDown() throws Exception {
        standIn.close();
    }

    private String send(final Request.Builder request) throws Exception {
        try (Response response = http.newCall(request.header("X-Api-Key", KEY).build()).execute()) {
            assertTrue(response.toString(), response.isSuccessful());
            return response.body().string();
        }
    }

    private String jobState() throws Exception {
        return JsonParser.parseString(send(new Request.Builder().url(standIn.getBaseUrl() + "/api/job"))).getAsJsonObject().get("state").getAsString();
    }

    private static void await(final BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void stopButtonStopsThePrintOnceConfirmed() throws Exception {
        final MediaType json = MediaType.get("application/json");
        send(new Request.Builder().url(standIn.getBaseUrl() + "/api/connection").post(RequestBody.create("{\"command\":\"connect\"}", json)));
        send(new Request.Builder().url(standIn.getBaseUrl() + "/api/files/local").post(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("select", "true").addFormDataPart("print", "true")
                .addFormDataPart("file", "cube.gcode", RequestBody.create("G28\nG1 Z0.2\nG1 X10 E1\n".repeat(1000), MediaType.get("application/octet-stream")))
                .build()));
        assertEquals("Printing", jobState());

        // Started as its quick-settings tile starts it: the overlay connects and shows the stop button while printing.
        final ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class,
                new Intent().putExtra("from-qs-tile", true).putExtra("start-video", true)).create().startCommand(0, 1);
        final OverlayService overlay = controller.get();
        await(() -> overlay.stopView.getVisibility() == View.VISIBLE);

        overlay.stopView.performClick();
        final AlertDialog confirmation = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(confirmation.isShowing());
        assertEquals("Printing", jobState());
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> {
            try {
                return !"Printing".equals(jobState());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("Operational", jobState());
        controller.destroy();
    }
}
