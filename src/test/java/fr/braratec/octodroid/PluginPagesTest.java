package fr.braratec.octodroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static fr.braratec.octodroid.StandInHome.get;
import static fr.braratec.octodroid.StandInHome.post;
import static fr.braratec.octodroid.StandInHome.row;
import static fr.braratec.octodroid.StandInHome.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import fr.braratec.octodroid.fragment.plugin.AbstractFragmentPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginAutoShutdown;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginEnclosure;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPSU;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTPLink;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginWemoSwitch;
import fr.braratec.octodroid.home.HomeFragmentHelper;
import standin.octoprint.OctoPrintStandIn;
import unnamed.SetDefaultsListener;

/**
 * The plugin pages, each placed as the main screen places it (the licence gates the way
 * there, not the page), on a printer whose server is the stand-in, with the app's pull and push
 * socket feeding them.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginPagesTest {

    private OctoPrintStandIn server;
    private HomeActivity activity;

    @Before
    public void startOnTheStandIn() throws Exception {
        server = StandInHome.newServer();
    }

    @After
    public void stop() throws Exception {
        StandInHome.stop(server);
    }

    /** As HomeActionHelper.onActionPlugin places a page. */
    private View open(final Class<? extends AbstractFragmentPlugin<?, ?>> page) {
        final HomeFragmentHelper fragments = activity.getFragments();
        final AbstractFragmentPlugin<?, ?> fragment = fragments.pages.get(page.getName());
        fragments.replaceFragment(R.id.fl_feature, fragment, page);
        fragments.enableFullScreen();
        SetDefaultsListener.showPanel(activity.getActions(), R.id.feature_container, activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Its header: the plugin's row of the plugins list.
        assertEquals(fragment.getType().getTitle(activity),
                ((TextView) fragment.getView().findViewById(R.id.tv_plugin_name)).getText().toString());
        return fragment.getView();
    }

    /** The plugin's switch on its page, from the main screen's start, once the page shows the plugin's actions. */
    private SwitchCompat switchOnItsPage(final Class<? extends AbstractFragmentPlugin<?, ?>> plugin, final int id) throws Exception {
        activity = StandInHome.start(server);
        final View page = open(plugin);
        final SwitchCompat control = page.findViewById(id);
        until(() -> page.findViewById(R.id.vg_plugin_actions).getVisibility() == View.VISIBLE && control.isEnabled());
        return control;
    }

    @Test
    public void smartPlugPageSwitchesThePlug() throws Exception {
        post(server, "/api/settings", "{\"plugins\":{\"tplinksmartplug\":{\"arrSmartplugs\":[{\"ip\":\"127.0.0.1\",\"label\":\"Printer\"}]}}}");
        activity = StandInHome.start(server);
        final View page = open(FragmentPluginTPLink.class);
        final RecyclerView plugs = page.findViewById(R.id.rcv_tplinks);
        until(() -> plugs.getAdapter() != null && plugs.getAdapter().getItemCount() == 1);
        final SwitchCompat plug = row(plugs, 0).findViewById(R.id.sw_enable_tplink);
        assertFalse(plug.isChecked());

        plug.performClick();

        until(() -> "on".equals(post(server, "/api/plugin/tplinksmartplug", "{\"command\":\"checkStatus\",\"ip\":\"127.0.0.1\"}").get("currentState").getAsString()));
    }

    /** A Wemo plug's row shows the state its plugin pushes, so the plug switched on is switched off. */
    @Test
    public void wemoPageSwitchesThePlugOnAndOff() throws Exception {
        post(server, "/api/settings", "{\"plugins\":{\"wemoswitch\":{\"arrSmartplugs\":[{\"ip\":\"127.0.0.1\",\"label\":\"Printer\"}]}}}");
        activity = StandInHome.start(server);
        // Opened once the app has the server's settings (its plug list), as a user opens it.
        until(() -> FragmentPluginWemoSwitch.getWemoSwitch() != null);
        final RecyclerView plugs = open(FragmentPluginWemoSwitch.class).findViewById(R.id.rcv_wemos);
        until(() -> plugs.getAdapter() != null && plugs.getAdapter().getItemCount() == 1);
        // The state pushed at the socket's connection shows first (the app handles each message on
        // its own coroutine: handled after the tap's, it would undo it).
        final String[] states = {"off", "on", "off"};
        for (int i = 1; i < states.length; i++) {
            final String before = states[i - 1];
            final String state = states[i];
            // States pushed or queried before each tap (the pull also checks each plug) are handled
            // first, and the row shows the plug's state again, before tapping.
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
            until(() -> before.equals(((TextView) row(plugs, 0).findViewById(R.id.tv_wemo_status_value)).getText().toString()));
            row(plugs, 0).findViewById(R.id.sw_enable_wemo).performClick();
            until(() -> state.equals(((TextView) row(plugs, 0).findViewById(R.id.tv_wemo_status_value)).getText().toString()));
        }
    }

    @Test
    public void enclosurePageListsTheServersOutputs() throws Exception {
        post(server, "/api/settings", "{\"plugins\":{\"enclosure\":{\"rpi_inputs\":[],\"rpi_outputs\":[{\"index_id\":1,\"label\":\"Enclosure fan\","
                + "\"output_type\":\"regular\",\"auto_startup\":false,\"auto_shutdown\":false,\"gpio_status\":false}]}}}");
        activity = StandInHome.start(server);
        final View page = open(FragmentPluginEnclosure.class);

        final RecyclerView outputs = page.findViewById(R.id.rcv_rpi_io);
        until(() -> outputs.getAdapter().getItemCount() == 1);
        assertEquals("Enclosure fan", ((TextView) row(outputs, 0).findViewById(R.id.tv_rpi_output_name)).getText().toString());
    }

    /** A duty cycle sent to a PWM output shows the page loading until the plugin pushes the output's new state. */
    @Test
    public void enclosurePageLoadsOnceADutyCycleIsSent() throws Exception {
        post(server, "/api/settings", "{\"plugins\":{\"enclosure\":{\"rpi_inputs\":[],\"rpi_outputs\":[{\"index_id\":1,\"label\":\"Enclosure fan\","
                + "\"output_type\":\"pwm\",\"auto_startup\":false,\"auto_shutdown\":false,\"duty_cycle\":0}]}}}");
        activity = StandInHome.start(server);
        final View page = open(FragmentPluginEnclosure.class);
        final RecyclerView outputs = page.findViewById(R.id.rcv_rpi_io);
        until(() -> outputs.getAdapter().getItemCount() == 1 && page.findViewById(R.id.pb_loading).getVisibility() == View.GONE);

        ((TextView) row(outputs, 0).findViewById(R.id.et_duty_cycle)).setText("50");
        row(outputs, 0).findViewById(R.id.btn_send).performClick();

        assertEquals(View.VISIBLE, page.findViewById(R.id.pb_loading).getVisibility());
    }

    /** Switched on, then off: each switch compares with the state the plugin last pushed on the socket. */
    @Test
    public void autoShutdownPageSwitchesItOnAndOff() throws Exception {
        final SwitchCompat enable = switchOnItsPage(FragmentPluginAutoShutdown.class, R.id.sw_enable_auto_shutdown);

        for (final boolean on : new boolean[] {true, false}) {
            enable.performClick();
            until(() -> get(server, "/api/plugin/automaticshutdown").get("automaticShutdownEnabled").getAsBoolean() == on);
            until(() -> Printoid.getCache().getAutoShutdownPlugin().getAutoShutdown().isEnabled() == on);
            // The page takes the pushed state before the next tap (its switch, set to it, asks the
            // plugin again when it differs from the state then cached).
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** PSU Control's switch, tapped and confirmed, turns the power on, then off. */
    @Test
    public void psuPageSwitchesThePowerOnAndOff() throws Exception {
        final SwitchCompat power = switchOnItsPage(FragmentPluginPSU.class, R.id.sw_enable_psu);

        for (final boolean on : new boolean[] {true, false}) {
            // A tap: the switch is pressed while it is clicked.
            power.setPressed(true);
            power.performClick();
            power.setPressed(false);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            until(() -> get(server, "/api/plugin/psucontrol").get("isPSUOn").getAsBoolean() == on);
            until(() -> Printoid.getCache().getPsuPlugin().getPsu().isON() == on);
        }
    }

    @Test
    public void theAppsServerPluginPageShowsTheStandInsPlugin() throws Exception {
        activity = StandInHome.start(server);
        final View page = open(FragmentPluginPrintoid.class);
        final TextView state = page.findViewById(R.id.tv_plugin_printoid_available);

        // The pull sends the device's push token to the plugin; its answer is the plugin's state.
        until(() -> state.getText().toString().equals(activity.getString(R.string.plugin_printoid_available)));
        assertEquals(View.VISIBLE, page.findViewById(R.id.cv_printoid_plugin_layers).getVisibility());
    }
}
