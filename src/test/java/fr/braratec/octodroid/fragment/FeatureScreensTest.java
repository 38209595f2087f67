package fr.braratec.octodroid.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static fr.braratec.octodroid.StandInHome.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.Layout;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.StandInHome;
import fr.braratec.octodroid.api.server.cults.model.Creation;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.config.ProfileStoreReset;
import fr.braratec.octodroid.fragment.adapter.contributors.ContributorsAdapter;
import fr.braratec.octodroid.fragment.adapter.contributors.model.ContributorType;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import standin.octoprint.OctoPrintStandIn;

/**
 * Screens of the main screen, started from the launcher on a printer profile at the stand-in,
 * which also serves the model site's creations and the contributors document: the 3D-model
 * search, the contributors, the monitor's labels and the slicer.
 */
@RunWith(RobolectricTestRunner.class)
public class FeatureScreensTest {

    private static final MediaType JSON = MediaType.get("application/json");

    private OctoPrintStandIn standIn;
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() throws Exception {
        standIn = new OctoPrintStandIn(StandInHome.KEY);
        standIn.start(0);
        System.setProperty("standin.cults.url", standIn.getBaseUrl() + "/cults/api/v1/");
        System.setProperty("standin.firestore.url", standIn.getBaseUrl() + "/firestore");
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("standin.cults.url");
        System.clearProperty("standin.firestore.url");
        StandInHome.stop(standIn);
    }

    /** The main screen on a saved profile, as the launcher opens it once onboarding is done. */
    private HomeActivity mainScreen() throws Exception {
        ProfileStoreReset.forgetProfilesOfAnEarlierApplication();
        return StandInHome.start(standIn);
    }

    private void send(final Request.Builder request) throws Exception {
        try (Response response = http.newCall(request.build()).execute()) {
            assertTrue(response.toString(), response.isSuccessful());
        }
    }

    @Test
    public void modelSearchListsTheSiteCreations() throws Exception {
        for (String name : new String[] {"Benchy", "Calibration cube"}) {
            send(new Request.Builder().url(standIn.getBaseUrl() + "/cults/api/v1/creations.json")
                    .header("Authorization", Credentials.basic("user", "password"))
                    .post(RequestBody.create("{\"name\":\"" + name + "\",\"selected\":true}", JSON)));
        }
        final HomeActivity activity = mainScreen();

        activity.getActions().onActionCultsEngine();
        final FragmentCultsEngine engine = activity.getFragments().cultsEngine;
        // The search is posted to the main looper, not sent yet: the grid's layout manager, told of
        // each adapter the grid is given, notes the thread that gives it (the answer comes on
        // OkHttp's thread; views are the main thread's).
        final GridLayoutManager layout = (GridLayoutManager) engine.creationsGrid.getLayoutManager();
        final List<Thread> adapterSetOn = new ArrayList<>();
        engine.creationsGrid.setLayoutManager(new GridLayoutManager(activity, layout.getSpanCount()) {
            @Override
            public void onAdapterChanged(final RecyclerView.Adapter oldAdapter, final RecyclerView.Adapter newAdapter) {
                adapterSetOn.add(Thread.currentThread());
                super.onAdapterChanged(oldAdapter, newAdapter);
            }
        });
        until(() -> engine.contentView.getVisibility() == View.VISIBLE && engine.creationsGrid.getAdapter() != null);

        assertEquals(Collections.singletonList(Looper.getMainLooper().getThread()), adapterSetOn);

        assertEquals(View.GONE, engine.loadingView.getVisibility());
        final FragmentCultsEngine.CreationAdapter creations = (FragmentCultsEngine.CreationAdapter) engine.creationsGrid.getAdapter();
        // The newest first, then the previous and next page cells.
        assertEquals(4, creations.getItemCount());
        assertEquals("Calibration cube", ((Creation) creations.getItem(0)).getName());
        assertEquals("Benchy", ((Creation) creations.getItem(1)).getName());
    }

    /** Each tab lists its contributors by name, whatever order the document holds them in. */
    @Test
    public void contributorsListsTheDocumentOfEachTab() throws Exception {
        send(new Request.Builder().url(standIn.getBaseUrl() + "/firestore/v1/contributors").put(RequestBody.create(
                "{\"patreons\":\"[{\\\"name\\\":\\\"Bob\\\"},{\\\"name\\\":\\\"Alice\\\"}]\",\"donors\":\"[{\\\"name\\\":\\\"Carol\\\"}]\"}", JSON)));
        final HomeActivity activity = mainScreen();

        activity.getActions().onActionContributors();
        final FragmentContributors contributors = activity.getFragments().contributors;
        final RecyclerView list = contributors.requireView().findViewById(R.id.rcv_contributors);
        final ContributorsAdapter adapter = (ContributorsAdapter) list.getAdapter();
        until(() -> adapter.getItemCount() == 3);
        assertEquals("Alice", adapter.getContributors().get(0).getName());

        ((BottomNavigationView) contributors.requireView().findViewById(R.id.bottom_nav_view)).setSelectedItemId(R.id.tab_donors);
        until(() -> adapter.getType() == ContributorType.DONORS && adapter.getItemCount() == 2);
        assertEquals("Carol", adapter.getContributors().get(0).getName());
    }

    /** The slicer, opened on a model as a file's slice action opens it, has room for each after-slicing choice
     * (drawn as a device draws text, to measure it). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void slicerShowsItsChoicesWhole() throws Exception {
        final HomeActivity activity = mainScreen();
        // Without the printer's profiles it closes itself.
        until(() -> Printoid.getCache().getPrinterProfiles().getProfiles() != null);
        final FileDetails model = new FileDetails();
        model.setName("cube.stl");
        activity.getActions().onActionSlicer(model);
        final Spinner after = activity.getFragments().slicer.afterSlicingSpinner;
        until(() -> after.getSelectedView() != null && after.getSelectedView().findViewById(android.R.id.text1).getWidth() > 0);
        final TextView chosen = after.getSelectedView().findViewById(android.R.id.text1);
        for (String choice : activity.getResources().getStringArray(R.array.after_slicing_array)) {
            assertTrue(choice, Layout.getDesiredWidth(choice, chosen.getPaint()) <= chosen.getWidth());
        }
    }

    /** The slicer's edit button opens the profile editor on the chosen profile, as the server gives it; a profile saved there
     * under a new name is offered on the way back, beside the one it started from. */
    @Test
    public void slicerProfileEditorOpensOnTheChosenProfile() throws Exception {
        final HomeActivity activity = mainScreen();
        final FragmentSlicerEditProfile editor = profileEditor(activity, 1, "High Quality");
        assertEquals("0.10", editor.etLayerHeight.getText().toString());

        editor.etDisplayName.setText("Fine 0.15");
        editor.btnValidate.performClick();
        final FragmentSlicer slicer = activity.getFragments().slicer;
        until(() -> slicer.isAvailable() && slicer.requireView().isShown() && slicer.profileSpinner.getCount() == 3);
        final List<String> offered = new ArrayList<>(Arrays.asList(((TextSpinnerAdapter) slicer.profileSpinner.getAdapter()).texts));
        Collections.sort(offered);
        assertEquals(Arrays.asList("Default", "Fine 0.15", "High Quality"), offered);
    }

    /** A profile edited under its own name with a field left empty is told as a values error of the edit, and the editor stays. */
    @Test
    public void slicerProfileEditWithAnEmptyFieldIsTold() throws Exception {
        final HomeActivity activity = mainScreen();
        final FragmentSlicerEditProfile editor = profileEditor(activity, 0, "Default");
        editor.etLayerHeight.setText("");
        editor.btnValidate.performClick();
        assertEquals(activity.getString(R.string.slicer_profile_editing_profile_values_error_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(editor.isAvailable() && editor.requireView().isShown());
    }

    /** The profile editor, opened from the slicer (on a model) on the profile at the position, once it shows that profile. */
    private static FragmentSlicerEditProfile profileEditor(final HomeActivity activity, final int position, final String name) throws Exception {
        until(() -> !Printoid.getCache().getSlicing().getSlicers().isEmpty() && Printoid.getCache().getPrinterProfiles().getProfiles() != null);
        final FileDetails model = new FileDetails();
        model.setName("cube.stl");
        activity.getActions().onActionSlicer(model);
        final FragmentSlicer slicer = activity.getFragments().slicer;
        until(() -> slicer.profileSpinner.getCount() == 2);
        slicer.profileSpinner.setSelection(position);
        slicer.editProfileButton.performClick();
        final FragmentSlicerEditProfile editor = activity.getFragments().getSlicerEditProfile();
        until(() -> editor.isAvailable() && name.contentEquals(editor.etDisplayName.getText()));
        return editor;
    }

    /** The monitor joins its labels and values itself: with no file loaded, no label shows a format argument. */
    @Test
    public void monitorLabelsShowNoFormatArgument() throws Exception {
        final HomeActivity activity = mainScreen();
        final View monitor = activity.getFragments().getMonitor().requireView();

        final String cost = ((TextView) monitor.findViewById(R.id.tv_cost)).getText().toString();
        final String filament = ((TextView) monitor.findViewById(R.id.tv_filament)).getText().toString();
        assertEquals(activity.getString(R.string.cost) + " " + activity.getString(R.string.cost_not_available), cost);
        assertEquals(activity.getString(R.string.filament_label) + " " + activity.getString(R.string.filament_not_available), filament);
        assertFalse(cost, cost.contains("%"));
        assertFalse(filament, filament.contains("%"));
    }

    /** After a renamed profile's values error, the profile saved under its own name again is edited (asked, then sent under
     * its own key), not created under the name it had been given. */
    @Test
    public void slicerProfileEditAfterACreationsValuesErrorKeepsItsKey() throws Exception {
        final HomeActivity activity = mainScreen();
        final FragmentSlicerEditProfile editor = profileEditor(activity, 1, "High Quality");
        editor.etDisplayName.setText("Draft 0.3");
        editor.etLayerHeight.setText("");
        editor.btnValidate.performClick();
        assertEquals(activity.getString(R.string.slicer_profile_creating_profile_values_error_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        editor.etDisplayName.setText("High Quality");
        editor.etLayerHeight.setText("0.12");
        editor.btnValidate.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final FragmentSlicer slicer = activity.getFragments().slicer;
        // Sent and answered once the editor has gone back to the slicer.
        until(() -> !(editor.isAvailable() && editor.requireView().isShown()) && slicer.isAvailable() && slicer.requireView().isShown());
        assertEquals(0.12, StandInHome.get(standIn, "/api/slicing/cura/profiles/high_quality").getAsJsonObject("data").get("layer_height").getAsDouble(), 1e-9);
        final List<String> offered = new ArrayList<>(Arrays.asList(((TextSpinnerAdapter) slicer.profileSpinner.getAdapter()).texts));
        Collections.sort(offered);
        assertEquals(Arrays.asList("Default", "High Quality"), offered);
    }
}
