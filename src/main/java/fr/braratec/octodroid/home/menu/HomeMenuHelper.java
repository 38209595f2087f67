/*
 * Builds and runs the home screen's navigation drawer: a feature menu and a switchable list of
 * server profiles, each shown in a RecyclerView whose rows are rebuilt from the shared cache and
 * the activity's panel flags. The constructor only looks up views and registers for the drawer's
 * first layout pass. onGlobalLayout then creates both adapters and wires the header clicks, and
 * adjustMenuContent is called later to rebuild both lists for a new printer state. Taps either act
 * at once or post a runnable on the main-thread handler, and the drawer is then told to close. The
 * adapter fields, the handler and the view references are the state these methods share.
 */
package fr.braratec.octodroid.home.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.powersupply.PSUPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.TasmotaPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.TuyaPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.WemoSwitchPlugin;
import fr.braratec.octodroid.api.plugin.powersupply.model.TPLink;
import fr.braratec.octodroid.api.plugin.powersupply.model.Tasmota;
import fr.braratec.octodroid.api.plugin.powersupply.model.Tuya;
import fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitch;
import fr.braratec.octodroid.api.server.octoeverywhere.model.OctoEverywhereGadgetStatus;
import fr.braratec.octodroid.api.server.octoprint.model.OctoPrintStatus;
import fr.braratec.octodroid.api.server.octoprint.model.connection.Current;
import fr.braratec.octodroid.api.server.octoprint.model.connection.PrinterProfile;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.Plugins;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.enumeration.DashboardMode;
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnection;
import fr.braratec.octodroid.home.AbstractHomeHelper;
import fr.braratec.octodroid.home.menu.adapter.MenuAdapter;
import fr.braratec.octodroid.home.menu.adapter.ProfileAdapter;
import fr.braratec.octodroid.home.menu.adapter.listener.OnMenuOptionClickListener;
import fr.braratec.octodroid.home.menu.adapter.listener.OnProfileOptionClickListener;
import fr.braratec.octodroid.home.menu.adapter.model.MenuItem;
import fr.braratec.octodroid.home.menu.adapter.model.MenuOption;
import fr.braratec.octodroid.home.menu.adapter.model.ProfileItem;
import fr.braratec.octodroid.home.menu.adapter.model.ProfileOption;
import fr.braratec.octodroid.spool.SpoolsManagerTool;
import fr.braratec.octodroid.tool.ContactTool;
import fr.braratec.octodroid.tool.PackagesTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.ArrayList;

import unnamed.ActionDelayedRunnable;
import unnamed.ClearGcodeClickListener;
import unnamed.CultsDelayedRunnable;
import unnamed.DeferredActionRunnable;
import unnamed.DeferredActionRunnable2;
import unnamed.DeleteClickListener;
import unnamed.DelayedAnimationStarter;
import unnamed.DelayedEnableRunnable;
import unnamed.DelayedShowTask;
import unnamed.DiscoverInfosRunnable;
import unnamed.DispatchingClickListener2;
import unnamed.FilesDelayedRunnable;
import unnamed.FocusRunnable;
import unnamed.FragmentRunnable;
import unnamed.FrontQueueTask;
import unnamed.GcodeDelayedRunnable;
import unnamed.HomeMenuDrawerListener;
import unnamed.HomeMenuWebsiteRunnable;
import unnamed.HubIconHideListener;
import unnamed.ManualDelayedRunnable;
import unnamed.MultiActionClickListener;
import unnamed.PluginsDelayedRunnable;
import unnamed.ProfileImageDelayedTask;
import unnamed.RefreshSettingsRunnable;
import unnamed.ScrollRunnable;
import unnamed.StreamingDelayedRunnable;
import unnamed.StreamingReadyRunnable;
import unnamed.SwitchRunnable;
import unnamed.TempHeadDisableClickListener;
import unnamed.TimelapseDelayedRunnable;

/**
 * Serves as the click listener for the header views, as a one-shot layout listener for the drawer,
 * and as the callback target of both adapters. Every tap inside the drawer therefore ends in one
 * of the three click methods below.
 */
public class HomeMenuHelper extends AbstractHomeHelper implements OctoPrintStatus,
        View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener,
        OnMenuOptionClickListener,
        OnProfileOptionClickListener {
    /**
     * Bound to the main looper, so each posted runnable runs on the UI thread only after the click
     * method that posted it has returned. This holds even for a delay of 0 ms, so the close() call
     * at the end of that method always comes first.
     */
    public final Handler handler;

    /**
     * Gives the short haptic tick played on header taps, on profile taps and when the two lists
     * are swapped.
     */
    public final Vibration      vibration;
    /**
     * There is one instance per power switch type, each built from the activity. Only
     * onMenuOptionClicked uses them, to toggle the first configured device of its type.
     */
    public final PSUPlugin      psuPlugin;
    public final TPLinkPlugin   tpLinkPlugin;
    public final TasmotaPlugin  tasmotaPlugin;
    public final TuyaPlugin     tuyaPlugin;
    public final WemoSwitchPlugin wemoSwitchPlugin;

    /**
     * Hosts the drawer on the START edge. open, close and setEnabled all act on that edge only.
     */
    public final DrawerLayout         drawerLayout;
    public final ViewGroup            navigationDrawer;
    public final LinearLayout         drawerContainer;
    /**
     * Both lists sit in the same drawer and only one is visible at a time; toggleProfilesList
     * swaps them by visibility.
     */
    public final RecyclerView         featuresRecycler;
    public final RecyclerView         profilesRecycler;
    public final AppCompatImageView   headerImage;
    @Nullable
    public final AppCompatImageView   profileIcon;
    @Nullable
    public final TextView             profileNameView;
    @Nullable
    public final TextView             profileStatusView;
    @Nullable
    public final TextView             profileIpView;
    @Nullable
    public final TextView             printerNameView;
    @Nullable
    public final AppCompatImageView   arrowProfilesView;
    @Nullable
    public final View                 discoverInfosView;
    @Nullable
    public final AppCompatImageView   discoverPremiumView;
    /**
     * Filled once in the constructor from the menu_header_array resource, with one drawable id per
     * array slot.
     */
    public final int[]                menuHeaderIcons;
    /**
     * Stays null until onGlobalLayout or the first adjustMenuContent call creates it. Later calls
     * reuse the same instance and swap its items.
     */
    public MenuAdapter                menuAdapter;
    public ProfileAdapter             profileAdapter;
    /**
     * Held at FALSE, so buildMenuOptions still builds and marks this entry but never appends it to
     * the returned list.
     */
    public static final Boolean CULTS_ENABLED = Boolean.FALSE;

    /**
     * Must run after the activity's content view is set, because every view field below comes from
     * findViewById. Building the lists is deferred to onGlobalLayout, so the recyclers have no
     * adapter until the drawer has been laid out once.
     */
    public HomeMenuHelper(@NonNull final HomeActivity activity) {
        super(activity);

        // Using the main looper lets the click handlers post UI work from here without checking
        // which thread they run on.
        this.handler         = new Handler(Looper.getMainLooper());

        this.vibration       = new Vibration(activity);
        this.psuPlugin       = new PSUPlugin(activity);
        this.tpLinkPlugin    = new TPLinkPlugin(activity);
        this.tasmotaPlugin   = new TasmotaPlugin(activity);
        this.tuyaPlugin      = new TuyaPlugin(activity);
        this.wemoSwitchPlugin = new WemoSwitchPlugin(activity);

        // Ids missing from the layout give null. Only the fields marked @Nullable are checked
        // before use; the others are dereferenced directly.
        this.drawerLayout      = activity.findViewById(R.id.root_container);
        this.navigationDrawer  = activity.findViewById(R.id.navigation_drawer);
        this.drawerContainer   = activity.findViewById(R.id.ll_navigation_drawer_container);
        this.featuresRecycler  = activity.findViewById(R.id.rcv_menu_features);
        this.profilesRecycler  = activity.findViewById(R.id.rcv_menu_profiles);
        this.headerImage       = activity.findViewById(R.id.iv_header);
        this.profileIcon       = activity.findViewById(R.id.iv_profile_icon);
        this.profileNameView   = activity.findViewById(R.id.tv_profile_name);
        this.profileStatusView = activity.findViewById(R.id.tv_profile_status);
        this.profileIpView     = activity.findViewById(R.id.tv_profile_ip);
        this.printerNameView   = activity.findViewById(R.id.tv_printer_name_and_port);
        this.arrowProfilesView = activity.findViewById(R.id.iv_arrow_profiles);
        this.discoverInfosView = activity.findViewById(R.id.iv_discover_infos);
        this.discoverPremiumView = activity.findViewById(R.id.iv_discover_premium);

        // Delays adapter and listener setup until the drawer has been measured and laid out.
        // onGlobalLayout removes this registration on its first call, so setup happens once.
        this.navigationDrawer.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // The id in each slot is copied. A slot that holds no resource falls back to
        // im_menu_header_1, so an array of 3 entries always yields an int[3] with no zero gaps.
        final TypedArray array = getActivity().getResources().obtainTypedArray(R.array.menu_header_array);
        this.menuHeaderIcons = new int[array.length()];
        for (int i = 0; i < array.length(); i++) {
            this.menuHeaderIcons[i] = array.getResourceId(i, R.drawable.im_menu_header_1);
        }
        // Returns the TypedArray to the resource system once the ids are copied. It must not be
        // read after this call.
        array.recycle();
    }

    /**
     * Builds a new, ordered list of drawer entries for one printer state. First every option is
     * created with its default icon and label. Then two switches on state set the enabled flags,
     * labels and icons, and the panel flags mark the open panel as activated. Last, the options
     * are appended in display order, some only when a feature, a dashboard mode or a device is
     * present. Each call returns a new list, so callers can hand it to an adapter without sharing
     * it with an earlier one.
     */
    public final ArrayList<MenuOption> buildMenuOptions(final int orientation, @NonNull String state, boolean serverIsUp) {
        // Takes a snapshot of the power supply and of the first cached device of each switch type.
        // An empty list leaves that local null, and the on/off tests below treat null as off.
        final PSUPlugin.PSU      psuPower    = Printoid.getCache().getPsuPlugin().getPsu();
        ArrayList<TPLink>        smartplugs  = Printoid.getCache().getTpLinkPlugin().getSmartplugs();
        final TPLink             tplinkPlug  = !smartplugs.isEmpty() ? smartplugs.get(0) : null;
        ArrayList<Tasmota>       smartlugs   = Printoid.getCache().getTasmotaPlugin().getSmartplugs();
        final Tasmota            tasmotaPlug = !smartlugs.isEmpty() ? smartlugs.get(0) : null;
        ArrayList<Tuya>          tuyaPlugs   = Printoid.getCache().getTuyaPlugin().getTuyaSmartPlugs();
        final Tuya               tuyaPlug    = !tuyaPlugs.isEmpty() ? tuyaPlugs.get(0) : null;
        ArrayList<WemoSwitch>    wemoSwitches = Printoid.getCache().getWemoSwitchPlugin().getWemoSwitches();
        final WemoSwitch         wemoSwitch  = !wemoSwitches.isEmpty() ? wemoSwitches.get(0) : null;
        final ArrayList<MenuOption> menuOptions = new ArrayList<>();
        // True when orientation equals either constant. For a Configuration orientation, landscape
        // gives false, which enables the visualizer and slicer expansion entries below.
        final boolean           isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);

        // Every option is built up front with a default icon and label. The switches and blocks
        // below change only the options whose look depends on the inputs.
        final MenuOption menuOptionTitleServers     = new MenuOption(MenuItem.TITLE, 0, R.string.menu_title_servers, true, false);
        final MenuOption menuOptionProfiles         = new MenuOption(MenuItem.PROFILES, R.drawable.ic_printer, R.string.menu_printer_profiles_settings);
        final MenuOption menuOptionHub              = new MenuOption(MenuItem.HUB, R.drawable.ic_hub, R.string.app_name_hub);
        final MenuOption menuOptionTitleFeatures    = new MenuOption(MenuItem.TITLE, 0, R.string.menu_title_features, true);
        final MenuOption menuOptionPrinterTools     = new MenuOption(MenuItem.PRINTER_TOOLS, R.drawable.ic_preset, R.string.menu_printer_tools);
        final MenuOption menuOptionFiles            = new MenuOption(MenuItem.FILES, R.drawable.ic_file, R.string.menu_files);
        final MenuOption menuOptionVideo            = new MenuOption(MenuItem.VIDEO, R.drawable.ic_camera, R.string.menu_video_streaming);
        final MenuOption menuOptionCommands         = new MenuOption(MenuItem.COMMANDS, R.drawable.ic_command, R.string.menu_commands);
        final MenuOption menuOptionSystemCommands   = new MenuOption(MenuItem.SYSTEM_COMMANDS, R.drawable.ic_power, R.string.menu_system_commands);
        final MenuOption menuOptionTimelapses       = new MenuOption(MenuItem.TIMELAPSES, R.drawable.ic_timelapse, R.string.menu_timelapse);
        final MenuOption menuOptionWeb              = new MenuOption(MenuItem.WEBAPP, R.drawable.ic_octoprint, R.string.menu_octoprint_web);
        final MenuOption menuOptionExpansion        = new MenuOption(MenuItem.EXPANSION, R.drawable.ic_expand, R.string.menu_full_screen);
        // This section title carries the current server name, or null when no profile is current.
        final MenuOption menuOptionTitleServer      = new MenuOption(MenuItem.TITLE, 0, R.string.menu_title_current_server, true, true, OctoPrintProfile.getCurrent() != null ? OctoPrintProfile.getCurrent().getServerName() : null);
        final MenuOption menuOptionConnection       = new MenuOption(MenuItem.CONNECTION, R.drawable.ic_disconnected, R.string.menu_connect_printer);
        final MenuOption menuOptionGadgetStatus     = new MenuOption(MenuItem.GADGET_STATUS, R.drawable.ic_gadget, R.string.menu_octoeverywhere_gadget);
        final MenuOption menuOptionPsu              = new MenuOption(MenuItem.PSU, R.drawable.ic_psu_off, R.string.menu_psu_plugin_off);
        final MenuOption menuOptionTPLink           = new MenuOption(MenuItem.TPLINK, R.drawable.ic_psu_off, R.string.menu_tplink_plugin_off);
        final MenuOption menuOptionTasmota          = new MenuOption(MenuItem.TASMOTA, R.drawable.ic_psu_off, R.string.menu_tasmota_plugin_off);
        final MenuOption menuOptionTuya             = new MenuOption(MenuItem.TUYA, R.drawable.ic_psu_off, R.string.menu_tuya_plugin_off);
        final MenuOption menuOptionWemo             = new MenuOption(MenuItem.WEMO, R.drawable.ic_psu_off, R.string.menu_wemo_plugin_off);
        final MenuOption menuOptionPlugins          = new MenuOption(MenuItem.PLUGINS, R.drawable.ic_plugin, R.string.menu_plugins);
        final MenuOption menuOptionPrintoidPlugin   = new MenuOption(MenuItem.PRINTOID_PLUGIN, R.drawable.ic_printoid, R.string.plugin_name_printoid);
        final MenuOption menuOptionProfileSettings  = new MenuOption(MenuItem.PROFILE_SETTINGS, R.drawable.ic_profile_settings, R.string.menu_profile_settings);
        final MenuOption menuOptionScripts          = new MenuOption(MenuItem.SCRIPTS, R.drawable.ic_gcode_scripts, R.string.menu_gcode_scripts);
        final MenuOption menuOptionSpools           = new MenuOption(MenuItem.SPOOLS, R.drawable.ic_spool, R.string.menu_spools);
        final MenuOption menuOptionTitleConf        = new MenuOption(MenuItem.TITLE, 0, R.string.menu_title_configuration, true);
        final MenuOption menuOptionAppSettings      = new MenuOption(MenuItem.SETTINGS, R.drawable.ic_settings, R.string.menu_app_settings);
        final MenuOption menuOptionDashboardMode    = new MenuOption(MenuItem.DASHBOARD_MODE, R.drawable.ic_dashboard, R.string.menu_dashboard_mode);
        final MenuOption menuOptionAccount          = new MenuOption(MenuItem.ACCOUNT, R.drawable.ic_account, R.string.menu_account);
        final MenuOption menuOptionTitleHelp        = new MenuOption(MenuItem.TITLE, 0, R.string.menu_title_help, true);
        final MenuOption menuOptionManual           = new MenuOption(MenuItem.MANUAL, R.drawable.ic_manual, R.string.menu_manual);
        final MenuOption menuOptionWebsite          = new MenuOption(MenuItem.WEBSITE, R.drawable.ic_link, R.string.menu_printoid_web);
        final MenuOption menuOptionContact          = new MenuOption(MenuItem.CONTACT, R.drawable.ic_email, R.string.menu_contact_developer);
        final MenuOption menuOptionDebug            = new MenuOption(MenuItem.DEBUG, R.drawable.ic_bug, R.string.menu_debug);
        final MenuOption menuOptionTOS              = new MenuOption(MenuItem.TOS, R.drawable.ic_info, R.string.menu_tos);
        final MenuOption menuOptionTitlePartners    = new MenuOption(MenuItem.TITLE, 0, R.string.menu_title_partners, true);
        final MenuOption menuOptionContribute       = new MenuOption(MenuItem.HELP_DEV, R.drawable.ic_heart, R.string.menu_help_dev);
        final MenuOption menuOptionContributors     = new MenuOption(MenuItem.CONTRIBUTORS, R.drawable.ic_contributors, R.string.menu_contributors);
        final MenuOption menuOptionCults            = new MenuOption(MenuItem.CULTS, R.drawable.ic_cults, R.string.menu_cults);

        // Matches exact, case-sensitive state strings. Any other text, an empty string included,
        // falls to default, and a null state would throw a NullPointerException from the switch
        // itself.
        switch (state) {
            // While a job is starting, running or paused, the connection entry shows the
            // disconnect label but is disabled. Every switch entry stays enabled and mirrors its
            // device's cached power state.
            case "Printing":
            case "Paused":
            case "Starting":
                menuOptionConnection.setEnabled(false);
                menuOptionConnection.setLabel(R.string.menu_disconnect_printer);
                menuOptionConnection.setIcon(R.drawable.ic_connected);
                menuOptionPsu.setEnabled(true);
                menuOptionPsu.setLabel(psuPower.isON() ? R.string.menu_psu_plugin_on : R.string.menu_psu_plugin_off);
                menuOptionPsu.setIcon(psuPower.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTPLink.setEnabled(true);
                // Example: with no cached device of this type, the local is null, so the entry
                // shows the off label and icon even though it is enabled.
                menuOptionTPLink.setLabel(tplinkPlug != null && tplinkPlug.isON() ? R.string.menu_tplink_plugin_on : R.string.menu_tplink_plugin_off);
                menuOptionTPLink.setIcon(tplinkPlug != null && tplinkPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTasmota.setEnabled(true);
                menuOptionTasmota.setLabel(tasmotaPlug != null && tasmotaPlug.isON() ? R.string.menu_tasmota_plugin_on : R.string.menu_tasmota_plugin_off);
                menuOptionTasmota.setIcon(tasmotaPlug != null && tasmotaPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTuya.setEnabled(true);
                menuOptionTuya.setLabel(tuyaPlug != null && tuyaPlug.isON() ? R.string.menu_tuya_plugin_on : R.string.menu_tuya_plugin_off);
                menuOptionTuya.setIcon(tuyaPlug != null && tuyaPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionWemo.setEnabled(true);
                menuOptionWemo.setLabel(wemoSwitch != null && wemoSwitch.isON() ? R.string.menu_wemo_plugin_on : R.string.menu_wemo_plugin_off);
                menuOptionWemo.setIcon(wemoSwitch != null && wemoSwitch.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionPrinterTools.setEnabled(true);
                menuOptionScripts.setEnabled(true);
                menuOptionDebug.setEnabled(true);
                menuOptionGadgetStatus.setEnabled(true);
                break;

            // Same as the printing case except that the connection entry is enabled, so
            // disconnecting is offered only when no job is active.
            case "Operational":
            case "Sending file to SD":
                menuOptionConnection.setEnabled(true);
                menuOptionConnection.setLabel(R.string.menu_disconnect_printer);
                menuOptionConnection.setIcon(R.drawable.ic_connected);
                menuOptionPsu.setEnabled(true);
                menuOptionPsu.setLabel(psuPower.isON() ? R.string.menu_psu_plugin_on : R.string.menu_psu_plugin_off);
                menuOptionPsu.setIcon(psuPower.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTPLink.setEnabled(true);
                menuOptionTPLink.setLabel(tplinkPlug != null && tplinkPlug.isON() ? R.string.menu_tplink_plugin_on : R.string.menu_tplink_plugin_off);
                menuOptionTPLink.setIcon(tplinkPlug != null && tplinkPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTasmota.setEnabled(true);
                menuOptionTasmota.setLabel(tasmotaPlug != null && tasmotaPlug.isON() ? R.string.menu_tasmota_plugin_on : R.string.menu_tasmota_plugin_off);
                menuOptionTasmota.setIcon(tasmotaPlug != null && tasmotaPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTuya.setEnabled(true);
                menuOptionTuya.setLabel(tuyaPlug != null && tuyaPlug.isON() ? R.string.menu_tuya_plugin_on : R.string.menu_tuya_plugin_off);
                menuOptionTuya.setIcon(tuyaPlug != null && tuyaPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionWemo.setEnabled(true);
                menuOptionWemo.setLabel(wemoSwitch != null && wemoSwitch.isON() ? R.string.menu_wemo_plugin_on : R.string.menu_wemo_plugin_off);
                menuOptionWemo.setIcon(wemoSwitch != null && wemoSwitch.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionPrinterTools.setEnabled(true);
                menuOptionScripts.setEnabled(true);
                menuOptionDebug.setEnabled(true);
                menuOptionGadgetStatus.setEnabled(true);
                break;

            // During a connection attempt the connection entry shows the connecting label and is
            // disabled. Printer tools and the gadget entry are off, while scripts and debug stay
            // on.
            case "Connecting":
                menuOptionConnection.setEnabled(false);
                menuOptionConnection.setLabel(R.string.menu_connecting_printer);
                menuOptionConnection.setIcon(R.drawable.ic_disconnected);
                menuOptionPsu.setEnabled(true);
                menuOptionPsu.setLabel(psuPower.isON() ? R.string.menu_psu_plugin_on : R.string.menu_psu_plugin_off);
                menuOptionPsu.setIcon(psuPower.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTPLink.setEnabled(true);
                menuOptionTPLink.setLabel(tplinkPlug != null && tplinkPlug.isON() ? R.string.menu_tplink_plugin_on : R.string.menu_tplink_plugin_off);
                menuOptionTPLink.setIcon(tplinkPlug != null && tplinkPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTasmota.setEnabled(true);
                menuOptionTasmota.setLabel(tasmotaPlug != null && tasmotaPlug.isON() ? R.string.menu_tasmota_plugin_on : R.string.menu_tasmota_plugin_off);
                menuOptionTasmota.setIcon(tasmotaPlug != null && tasmotaPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTuya.setEnabled(true);
                menuOptionTuya.setLabel(tuyaPlug != null && tuyaPlug.isON() ? R.string.menu_tuya_plugin_on : R.string.menu_tuya_plugin_off);
                menuOptionTuya.setIcon(tuyaPlug != null && tuyaPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionWemo.setEnabled(true);
                menuOptionWemo.setLabel(wemoSwitch != null && wemoSwitch.isON() ? R.string.menu_wemo_plugin_on : R.string.menu_wemo_plugin_off);
                menuOptionWemo.setIcon(wemoSwitch != null && wemoSwitch.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionPrinterTools.setEnabled(false);
                menuOptionScripts.setEnabled(true);
                menuOptionDebug.setEnabled(true);
                menuOptionGadgetStatus.setEnabled(false);
                break;

            // With the port closed or in error, the entry offers to connect the printer. The power
            // switches stay enabled with their live state, while printer tools, debug and the
            // gadget entry are off.
            case "Closed":
            case "Printer connection error":
                menuOptionConnection.setEnabled(true);
                menuOptionConnection.setLabel(R.string.menu_connect_printer);
                menuOptionConnection.setIcon(R.drawable.ic_disconnected);
                menuOptionPsu.setEnabled(true);
                menuOptionPsu.setLabel(psuPower.isON() ? R.string.menu_psu_plugin_on : R.string.menu_psu_plugin_off);
                menuOptionPsu.setIcon(psuPower.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTPLink.setEnabled(true);
                menuOptionTPLink.setLabel(tplinkPlug != null && tplinkPlug.isON() ? R.string.menu_tplink_plugin_on : R.string.menu_tplink_plugin_off);
                menuOptionTPLink.setIcon(tplinkPlug != null && tplinkPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTasmota.setEnabled(true);
                menuOptionTasmota.setLabel(tasmotaPlug != null && tasmotaPlug.isON() ? R.string.menu_tasmota_plugin_on : R.string.menu_tasmota_plugin_off);
                menuOptionTasmota.setIcon(tasmotaPlug != null && tasmotaPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionTuya.setEnabled(true);
                menuOptionTuya.setLabel(tuyaPlug != null && tuyaPlug.isON() ? R.string.menu_tuya_plugin_on : R.string.menu_tuya_plugin_off);
                menuOptionTuya.setIcon(tuyaPlug != null && tuyaPlug.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionWemo.setEnabled(true);
                menuOptionWemo.setLabel(wemoSwitch != null && wemoSwitch.isON() ? R.string.menu_wemo_plugin_on : R.string.menu_wemo_plugin_off);
                menuOptionWemo.setIcon(wemoSwitch != null && wemoSwitch.isON() ? R.drawable.ic_psu_on : R.drawable.ic_psu_off);
                menuOptionPrinterTools.setEnabled(false);
                menuOptionScripts.setEnabled(true);
                menuOptionDebug.setEnabled(false);
                menuOptionGadgetStatus.setEnabled(false);
                break;

            // Without a server connection the entry offers to connect to the server. Every switch
            // entry is forced to the off label and icon and disabled, whatever the cached device
            // state is.
            case "Disconnected":
                menuOptionConnection.setEnabled(true);
                menuOptionConnection.setLabel(R.string.menu_connect_server);
                menuOptionConnection.setIcon(R.drawable.ic_disconnected);
                menuOptionPsu.setEnabled(false);
                menuOptionPsu.setLabel(R.string.menu_psu_plugin_off);
                menuOptionPsu.setIcon(R.drawable.ic_psu_off);
                menuOptionTPLink.setEnabled(false);
                menuOptionTPLink.setLabel(R.string.menu_tplink_plugin_off);
                menuOptionTPLink.setIcon(R.drawable.ic_psu_off);
                menuOptionTasmota.setEnabled(false);
                menuOptionTasmota.setLabel(R.string.menu_tasmota_plugin_off);
                menuOptionTasmota.setIcon(R.drawable.ic_psu_off);
                menuOptionTuya.setEnabled(false);
                menuOptionTuya.setLabel(R.string.menu_tuya_plugin_off);
                menuOptionTuya.setIcon(R.drawable.ic_psu_off);
                menuOptionWemo.setEnabled(false);
                menuOptionWemo.setLabel(R.string.menu_wemo_plugin_off);
                menuOptionWemo.setIcon(R.drawable.ic_psu_off);
                menuOptionPrinterTools.setEnabled(false);
                menuOptionScripts.setEnabled(false);
                menuOptionDebug.setEnabled(false);
                menuOptionGadgetStatus.setEnabled(false);
                break;

            // Any unlisted state, for example "Offline", also disables the connection entry, which
            // leaves nothing in this group enabled.
            default:
                menuOptionConnection.setEnabled(false);
                menuOptionConnection.setLabel(R.string.menu_connect_printer);
                menuOptionConnection.setIcon(R.drawable.ic_disconnected);
                menuOptionPsu.setEnabled(false);
                menuOptionPsu.setLabel(R.string.menu_psu_plugin_off);
                menuOptionPsu.setIcon(R.drawable.ic_psu_off);
                menuOptionTPLink.setEnabled(false);
                menuOptionTPLink.setLabel(R.string.menu_tplink_plugin_off);
                menuOptionTPLink.setIcon(R.drawable.ic_psu_off);
                menuOptionTasmota.setEnabled(false);
                menuOptionTasmota.setLabel(R.string.menu_tasmota_plugin_off);
                menuOptionTasmota.setIcon(R.drawable.ic_psu_off);
                menuOptionTuya.setEnabled(false);
                menuOptionTuya.setLabel(R.string.menu_tuya_plugin_off);
                menuOptionTuya.setIcon(R.drawable.ic_psu_off);
                menuOptionWemo.setEnabled(false);
                menuOptionWemo.setLabel(R.string.menu_wemo_plugin_off);
                menuOptionWemo.setIcon(R.drawable.ic_psu_off);
                menuOptionPrinterTools.setEnabled(false);
                menuOptionScripts.setEnabled(false);
                menuOptionDebug.setEnabled(false);
                menuOptionGadgetStatus.setEnabled(false);
                break;
        }

        // Only icons change here; the enabled flags for these options come from the second state
        // switch below. Example: serverIsUp false swaps each of the six icons for its _nok
        // variant.
        if (serverIsUp) {
            menuOptionVideo.setIcon(R.drawable.ic_camera);
            menuOptionCommands.setIcon(R.drawable.ic_command);
            menuOptionWeb.setIcon(R.drawable.ic_octoprint);
            menuOptionSpools.setIcon(R.drawable.ic_spool);
            menuOptionPlugins.setIcon(R.drawable.ic_plugin);
            menuOptionPrintoidPlugin.setIcon(R.drawable.ic_printoid);
        }
        else {
            menuOptionVideo.setIcon(R.drawable.ic_camera_nok);
            menuOptionCommands.setIcon(R.drawable.ic_command_nok);
            menuOptionWeb.setIcon(R.drawable.ic_octoprint_nok);
            menuOptionSpools.setIcon(R.drawable.ic_spool_nok);
            menuOptionPlugins.setIcon(R.drawable.ic_plugin_nok);
            menuOptionPrintoidPlugin.setIcon(R.drawable.ic_printoid_nok);
        }

        // The first matching panel flag wins, so streaming takes precedence over the visualizer,
        // the slicer and the other panels. When the showing fragment is already full screen, the
        // label offers to minimize.
        if (getActivity().getActions().mStreamingShowing) {
            if (getActivity().getFragments().getStreaming().isFullScreen()) {
                menuOptionExpansion.setLabel(R.string.menu_minimize);
            }
            else {
                menuOptionExpansion.setLabel(R.string.menu_full_screen_streaming);
            }
            menuOptionExpansion.setEnabled(true);
        }
        else if (getActivity().getActions().mRealTimeVisualizerShowing) {
            // The visualizer's own full-screen state picks between the minimize label and the
            // visualizer-specific label.
            menuOptionExpansion.setLabel(getActivity().getFragments().getRealTimeVisualizer().isFullScreen() ? R.string.menu_minimize : R.string.menu_full_screen_realtime_visualizer);
            // Enabled only when not portrait. In portrait the label is still set, but the entry
            // cannot be tapped.
            menuOptionExpansion.setEnabled(!isPortrait);
        }
        else if (getActivity().getActions().mSlicerShowing || getActivity().getActions().mSlicerEditProfileShowing) {
            // Either of the two slicer fragments being full screen is enough to show the minimize
            // label.
            menuOptionExpansion.setLabel((getActivity().getFragments().getSlicer().isFullScreen() || getActivity().getFragments().getSlicerEditProfile().isFullScreen()) ? R.string.menu_minimize : R.string.menu_full_screen_slicer);
            menuOptionExpansion.setEnabled(!isPortrait);
        }
        else if (getActivity().getActions().mCommandShowing
            || getActivity().getActions().mPrinterToolsShowing
            || getActivity().getActions().mWebBrowserShowing
            || getActivity().getActions().mWebInterfaceShowing
            || getActivity().getActions().mOctoPrintProfileSelectorShowing
            || getActivity().getActions().mPrinterConnectionShowing
            || getActivity().getActions().mTimelapsesShowing
            || getActivity().getActions().mAppSettingsShowing
            || getActivity().getActions().mProfileSettingsShowing
            || getActivity().getActions().mManualShowing
            || getActivity().getActions().mGcodeScriptsShowing
            || getActivity().getActions().mPluginsShowing
            || getActivity().getActions().mPluginPageShowing
            || getActivity().getActions().mFileDetailsShowing
            || getActivity().getActions().mDebugBridgeShowing
            || getActivity().getActions().mContributorsShowing) {
            // With any of these panels open, the entry shows the generic label and is disabled.
            menuOptionExpansion.setLabel(R.string.menu_full_screen);
            menuOptionExpansion.setEnabled(false);
        }
        else {
            // With no panel open, the switcher fragment's full-screen state decides the label, and
            // the entry is always enabled.
            menuOptionExpansion.setLabel(getActivity().getFragments().getSwitcher().isFullScreen() ? R.string.menu_minimize : R.string.menu_full_screen);
            menuOptionExpansion.setEnabled(true);
        }

        // Unlike the first switch, "Closed" and "Printer connection error" join the connected
        // states here, while "Connecting" falls to default.
        switch (state) {
            case "Printing":
            case "Paused":
            case "Operational":
            case "Sending file to SD":
            case "Starting":
            case "Printer connection error":
            case "Closed":
                menuOptionVideo.setEnabled(true);
                menuOptionCommands.setEnabled(true);
                menuOptionSystemCommands.setEnabled(true);
                menuOptionFiles.setEnabled(true);
                menuOptionTimelapses.setEnabled(true);
                menuOptionPlugins.setEnabled(true);
                menuOptionPrintoidPlugin.setEnabled(true);
                menuOptionWeb.setEnabled(true);
                break;

            // Without a server, only the commands entry stays enabled in this group.
            case "Disconnected":
                menuOptionVideo.setEnabled(false);
                menuOptionCommands.setEnabled(true);
                menuOptionSystemCommands.setEnabled(false);
                menuOptionFiles.setEnabled(false);
                menuOptionTimelapses.setEnabled(false);
                menuOptionPlugins.setEnabled(false);
                menuOptionPrintoidPlugin.setEnabled(false);
                menuOptionWeb.setEnabled(false);
                break;

            // Example: "Connecting" lands here, which disables everything in this group except
            // timelapses.
            default:
                menuOptionVideo.setEnabled(false);
                menuOptionCommands.setEnabled(false);
                menuOptionSystemCommands.setEnabled(false);
                menuOptionFiles.setEnabled(false);
                menuOptionTimelapses.setEnabled(true);
                menuOptionPlugins.setEnabled(false);
                menuOptionPrintoidPlugin.setEnabled(false);
                menuOptionWeb.setEnabled(false);
                break;
        }

        // An activated option is the one for the panel already showing, and onMenuOptionClicked
        // ignores taps on it.
        menuOptionPrinterTools.setActivated(getActivity().getActions().mPrinterToolsShowing);
        // The files entry uses the fragment's full-screen state rather than a panel flag.
        menuOptionFiles.setActivated(getActivity().getFragments().getFiles().isFullScreen());
        menuOptionVideo.setActivated(getActivity().getActions().mStreamingShowing);
        menuOptionCommands.setActivated(getActivity().getActions().mCommandShowing);
        menuOptionScripts.setActivated(getActivity().getActions().mGcodeScriptsShowing);
        menuOptionTimelapses.setActivated(getActivity().getActions().mTimelapsesShowing);
        // Either the plugin list or a single plugin page marks the plugins entry as activated.
        menuOptionPlugins.setActivated(getActivity().getActions().mPluginsShowing || getActivity().getActions().mPluginPageShowing);
        menuOptionManual.setActivated(getActivity().getActions().mManualShowing);
        menuOptionWeb.setActivated(getActivity().getActions().mWebInterfaceShowing);
        menuOptionProfiles.setActivated(getActivity().getActions().mOctoPrintProfilesShowing);
        menuOptionProfileSettings.setActivated(getActivity().getActions().mProfileSettingsShowing);
        menuOptionDebug.setActivated(getActivity().getActions().mDebugBridgeShowing);
        menuOptionContributors.setActivated(getActivity().getActions().mContributorsShowing);
        menuOptionAppSettings.setActivated(getActivity().getActions().mAppSettingsShowing);
        menuOptionCults.setActivated(getActivity().getActions().mCultsEngineShowing);

        // The website entry shows the unread count from the activity's RSS reader; the count is 0
        // once all items are read.
        menuOptionWebsite.setNotificationsCount(getActivity().getPrintoidRSS().getUnread());

        final OctoEverywhereConnection connection    = OctoPrintProfile.getOctoEverywhereConnection();
        final OctoEverywhereGadgetStatus gadgetStatus = Printoid.getCache().getOctoEverywhereGadgetStatus();

        // The chip colour is set only when a gadget status is cached. Otherwise the option keeps
        // the default that MenuOption gives it.
        if (gadgetStatus != null) {
            menuOptionGadgetStatus.setChipColor(gadgetStatus.getChipColor(getActivity()));
        }

        // From here on, the order of the add calls fixes the display order. Section titles are
        // plain entries placed before their items.
        menuOptions.add(menuOptionTitleServers);
        menuOptions.add(menuOptionProfiles);

        // Optional entries are added only when their condition holds at build time, so the list
        // length can differ between calls.
        if (Printoid.getHubManager().isHubFeatureAvailable()) {
            menuOptions.add(menuOptionHub);
        }

        menuOptions.add(menuOptionTitleFeatures);
        menuOptions.add(menuOptionPrinterTools);

        // Grid mode adds both the files entry and the expansion entry further down; other modes
        // leave both out.
        if (AppConfig.getDashboardMode() == DashboardMode.GRID) {
            menuOptions.add(menuOptionFiles);
        }

        menuOptions.add(menuOptionVideo);
        menuOptions.add(menuOptionCommands);
        menuOptions.add(menuOptionSystemCommands);
        menuOptions.add(menuOptionTimelapses);
        menuOptions.add(menuOptionWeb);

        if (AppConfig.getDashboardMode() == DashboardMode.GRID) {
            menuOptions.add(menuOptionExpansion);
        }

        menuOptions.add(menuOptionTitleServer);
        menuOptions.add(menuOptionConnection);

        // The gadget entry is listed only when a connection exists and reports itself usable.
        if (connection != null && connection.isUsable()) {
            menuOptions.add(menuOptionGadgetStatus);
        }

        // The power entry needs both a device reported as available and the flavor flag that
        // allows the feature.
        if (Printoid.getCache().getPsuPlugin().getPsu().isAvailable() && getActivity().getResources().getBoolean(R.bool.flavor_allow_feature_psu_plugin)) {
            menuOptions.add(menuOptionPsu);
        }
        // The cache lists are read again here. Each switch entry appears only if its list has a
        // first device and the build flavor allows that feature. Example: an empty list gives
        // null, and the entry is skipped even when the flavor flag is true.
        ArrayList<TPLink> newSmartplugs = Printoid.getCache().getTpLinkPlugin().getSmartplugs();
        final TPLink smartplug;
        if (!newSmartplugs.isEmpty()) {
            smartplug = newSmartplugs.get(0);
        }
        else {
            smartplug = null;
        }
        if (smartplug != null && getActivity().getResources().getBoolean(R.bool.flavor_allow_feature_tplink_plugin)) {
            menuOptions.add(menuOptionTPLink);
        }
        ArrayList<Tasmota> newSmartlugs = Printoid.getCache().getTasmotaPlugin().getSmartplugs();
        final Tasmota plug;
        if (!newSmartlugs.isEmpty()) {
            plug = newSmartlugs.get(0);
        }
        else {
            plug = null;
        }
        if (plug != null && getActivity().getResources().getBoolean(R.bool.flavor_allow_feature_tasmota_plugin)) {
            menuOptions.add(menuOptionTasmota);
        }
        ArrayList<Tuya> tuyaSwitches = Printoid.getCache().getTuyaPlugin().getTuyaSmartPlugs();
        final Tuya tuyaSwitch;
        if (!tuyaSwitches.isEmpty()) {
            tuyaSwitch = tuyaSwitches.get(0);
        }
        else {
            tuyaSwitch = null;
        }
        if (tuyaSwitch != null && getActivity().getResources().getBoolean(R.bool.flavor_allow_feature_tuya_plugin)) {
            menuOptions.add(menuOptionTuya);
        }
        ArrayList<WemoSwitch> newWemoSwitches = Printoid.getCache().getWemoSwitchPlugin().getWemoSwitches();
        final WemoSwitch wemoswitch;
        if (!newWemoSwitches.isEmpty()) {
            wemoswitch = newWemoSwitches.get(0);
        }
        else {
            wemoswitch = null;
        }
        if (wemoswitch != null && getActivity().getResources().getBoolean(R.bool.flavor_allow_feature_wemo_plugin)) {
            menuOptions.add(menuOptionWemo);
        }
        // The remaining entries are added unconditionally, in this order.
        menuOptions.add(menuOptionPlugins);
        menuOptions.add(menuOptionPrintoidPlugin);
        menuOptions.add(menuOptionProfileSettings);
        menuOptions.add(menuOptionScripts);
        menuOptions.add(menuOptionSpools);
        menuOptions.add(menuOptionTitleConf);
        menuOptions.add(menuOptionAppSettings);
        menuOptions.add(menuOptionAccount);
        menuOptions.add(menuOptionDashboardMode);
        menuOptions.add(menuOptionTitleHelp);
        menuOptions.add(menuOptionManual);
        menuOptions.add(menuOptionWebsite);
        menuOptions.add(menuOptionContact);
        menuOptions.add(menuOptionDebug);
        menuOptions.add(menuOptionTOS);
        menuOptions.add(menuOptionTitlePartners);
        menuOptions.add(menuOptionContribute);
        menuOptions.add(menuOptionContributors);
        // CULTS_ENABLED is auto-unboxed here. With FALSE the list ends with the contributors
        // entry.
        if (CULTS_ENABLED) menuOptions.add(menuOptionCults);

        return menuOptions;
    }

    /**
     * Called with a new orientation, printer state and server reachability; it rebuilds both lists
     * and refreshes the header texts. The first call creates each adapter if none exists yet.
     * Later calls pass the new list to setItems and redraw every row with notifyDataSetChanged,
     * and the annotation silences the lint check for that full redraw.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void adjustMenuContent(final int orientation, @NonNull String state, boolean serverIsUp) {
        final ArrayList<MenuOption> menuOptions = buildMenuOptions(orientation, state, serverIsUp);

        // If onGlobalLayout has not run yet, an adapter is created and attached here;
        // onGlobalLayout later replaces it with one of its own.
        if (this.menuAdapter == null) {
            this.menuAdapter = new MenuAdapter(getActivity(), menuOptions, this);
            this.featuresRecycler.setAdapter(this.menuAdapter);
        }
        else {
            this.menuAdapter.setItems(menuOptions, false);
            this.menuAdapter.notifyDataSetChanged();
        }

        // The profile list is rebuilt on every call, so the activated row follows the current
        // selection.
        final ArrayList<ProfileOption> profileOptions = buildProfileOptions();

        // Same create-or-update pattern as the menu adapter above.
        if (this.profileAdapter == null) {
            this.profileAdapter = new ProfileAdapter(getActivity(), profileOptions, this);
            this.profilesRecycler.setAdapter(this.profileAdapter);
        }
        else {
            this.profileAdapter.setItems(profileOptions, false);
            this.profileAdapter.notifyDataSetChanged();
        }

        // Example: with one stored profile and the flavor flag on, multiProfile is true, so the
        // arrow appears and the header views get the listeners below.
        final boolean multiProfile = OctoPrintProfile.getProfilesCount() > 0 && getActivity().getResources().getBoolean(R.bool.flavor_allow_feature_multi_profile);

        if (this.profileNameView != null) {
            // An empty or null server name shows "-", because TextUtils.isEmpty treats null as
            // empty.
            this.profileNameView.setText(TextUtils.isEmpty(OctoPrintProfile.getServerName()) ? "-" : OctoPrintProfile.getServerName());
            if (multiProfile) {
                // setOnClickListener replaces the listener that onGlobalLayout installed. With
                // several profiles these header taps go to the listed listeners; otherwise onClick
                // still handles them.
                this.profileNameView.setOnClickListener(new ClearGcodeClickListener(this, 6));
            }
        }
        // The status text comes from the connection state via Current.getPrinterStateLabel, not
        // from the state argument.
        if (this.profileStatusView != null) {
            this.profileStatusView.setText(Current.getPrinterStateLabel(getActivity()));
            if (multiProfile) {
                this.profileStatusView.setOnClickListener(new DeleteClickListener(this, 5));
            }
        }
        if (this.profileIpView != null) {
            // getIp is called twice; "-" is shown when it returns null or empty.
            this.profileIpView.setText(TextUtils.isEmpty(Printoid.getServerIp().getIp()) ? "-" : Printoid.getServerIp().getIp());
            if (multiProfile) {
                this.profileIpView.setOnClickListener(new DispatchingClickListener2(this, 8));
            }
        }
        if (this.printerNameView != null) {
            // The printer profile may be null, but getCurrent() is dereferenced directly.
            final PrinterProfile printerProfile = Printoid.getCache().getConnection().getCurrentPrinterProfile();
            final String         port           = Printoid.getCache().getConnection().getCurrent().getPort();
            // The text is the printer name followed by the port in brackets. Example: profile
            // "Printer1" with port "/dev/ttyACM0" gives "Printer1 [/dev/ttyACM0]"; no profile and
            // no port gives "-" followed by the fallback character in brackets.
            this.printerNameView.setText((printerProfile != null ? printerProfile.getName() : "-") + " [" + (TextUtils.isEmpty(port) ? "\u2715" : port) + "]");
            if (multiProfile) {
                this.printerNameView.setOnClickListener(new TempHeadDisableClickListener(this, 4));
            }
        }
        if (this.profileIcon != null) {
            // Uses the profile thumbnail when one exists, otherwise the round launcher icon.
            final Bitmap profileImage = OctoPrintProfile.getImageThumbnail();
            if (profileImage != null) {
                this.profileIcon.setImageBitmap(profileImage);
            }
            else {
                this.profileIcon.setImageResource(R.drawable.ic_launcher_icon_round);
            }
        }
        if (this.arrowProfilesView != null) {
            // The arrow shows only when multiProfile is true. Its listener is set either way, but
            // a GONE view receives no taps.
            this.arrowProfilesView.setVisibility(multiProfile ? View.VISIBLE : View.GONE);
            this.arrowProfilesView.setOnClickListener(new MultiActionClickListener(this, 3));
        }
    }

    /**
     * Builds one entry per stored profile, in the order getAllProfiles returns them, followed
     * every time by the create and edit entries. With no profiles the list holds just those two
     * entries.
     */
    public final ArrayList<ProfileOption> buildProfileOptions() {
        final ArrayList<ProfileOption> result = new ArrayList<>();

        for (final OctoPrintProfile.Profile profile : OctoPrintProfile.getAllProfiles()) {
            final ProfileOption profileOption = new ProfileOption(ProfileItem.PROFILE, profile);
            // TextUtils.equals is null-safe, so a profile with a null id is activated when the
            // current profile id is also null.
            profileOption.setActivated(TextUtils.equals(profile.getProfileId(), OctoPrintProfile.getProfileId()));

            result.add(profileOption);
        }

        // The create and edit entries carry a label string and a drawable instead of a profile.
        result.add(new ProfileOption(ProfileItem.CREATION, getActivity().getString(R.string.menu_profiles_create), AppCompatResources.getDrawable(getActivity(), R.drawable.ic_plus)));
        result.add(new ProfileOption(ProfileItem.EDITION, getActivity().getString(R.string.menu_profiles_edit), AppCompatResources.getDrawable(getActivity(), R.drawable.ic_settings)));

        return result;
    }

    /**
     * Swaps which of the two lists is shown and rotates the arrow to match: 180 degrees while
     * profiles show, 0 while features show.
     */
    public final void toggleProfilesList() {
        // In a layout without the arrow the lists never swap, so profile selection leaves the
        // features list in place.
        if (this.arrowProfilesView == null) {
            return;
        }

        this.vibration.normal();

        // Only VISIBLE counts here. A features list that is INVISIBLE or GONE is treated as
        // hidden, and this call shows it.
        if (this.featuresRecycler.getVisibility() == View.VISIBLE) {
            this.profilesRecycler.setVisibility(View.VISIBLE);
            this.featuresRecycler.setVisibility(View.GONE);
            this.arrowProfilesView.setRotation(180.0f);
        }
        else {
            this.profilesRecycler.setVisibility(View.GONE);
            this.featuresRecycler.setVisibility(View.VISIBLE);
            this.arrowProfilesView.setRotation(0.0f);
        }
    }

    // ------------------------------------------------------------
    //  View.OnClickListener
    // ------------------------------------------------------------

    @Override
    public void onClick(View view) {
        // Any of the five header views leads to the same action. profileIcon keeps this listener,
        // while the other four may be given new ones by adjustMenuContent.
        if (view.equals(this.profileIcon) || view.equals(this.profileNameView) || view.equals(this.profileStatusView) || view.equals(this.profileIpView) || view.equals(this.printerNameView)) {
            this.vibration.normal();
            // If the selector is already showing, the runnable runs as soon as this method
            // returns; otherwise it waits 300 ms. Either way, close() below runs first.
            this.handler.postDelayed(new ActionDelayedRunnable(this, 0), getActivity().getActions().mOctoPrintProfileSelectorShowing ? 0L : 300L);

        }
        else if (view.equals(this.discoverInfosView)) {
            // Same delay rule, keyed on whether the web browser panel is showing.
            this.vibration.normal();
            this.handler.postDelayed(new DiscoverInfosRunnable(this, 5), getActivity().getActions().mWebBrowserShowing ? 0L : 300L);
        }
        else if (view.equals(this.discoverPremiumView)) {
            this.vibration.normal();
            // Goes straight to the store page, with no posted runnable or delay.
            PackagesTool.startGooglePlayForPrintoidPremium(getActivity());
        }

        // Runs for every click, including a view that matched no branch.
        close();
    }

    // ------------------------------------------------------------
    //  ViewTreeObserver.OnGlobalLayoutListener
    // ------------------------------------------------------------

    @Override
    public void onGlobalLayout() {
        // Unregistered first, so later layout passes do not rebuild the adapters again.
        this.navigationDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The first build assumes "Disconnected" with the server up. The connection entry
        // therefore offers to connect the server, the state-dependent entries start disabled
        // except commands, and all icons are the normal ones.
        final ArrayList<MenuOption> menuOptions = buildMenuOptions(getActivity().getResources().getConfiguration().orientation, "Disconnected", true);
        // These new adapters replace any that adjustMenuContent may already have attached.
        this.menuAdapter = new MenuAdapter(getActivity(), menuOptions, this);
        final ArrayList<ProfileOption> profileOptions = buildProfileOptions();
        this.profileAdapter = new ProfileAdapter(getActivity(), profileOptions, this);

        // Each RecyclerView needs its own layout manager; one instance cannot serve two views.
        final LinearLayoutManager menuLayoutManager = new LinearLayoutManager(getActivity());
        this.featuresRecycler.setLayoutManager(menuLayoutManager);
        this.featuresRecycler.setAdapter(this.menuAdapter);

        final LinearLayoutManager profileLayoutManager = new LinearLayoutManager(getActivity());
        this.profilesRecycler.setLayoutManager(profileLayoutManager);
        this.profilesRecycler.setAdapter(this.profileAdapter);

        // Built from this helper, the activity and the drawer, and registered on the drawer below.
        final HomeMenuDrawerListener drawerListener = new HomeMenuDrawerListener(this, getActivity(), this.drawerLayout);

        // Tints the first header image by multiplying it with the theme's equivalent of dark_5. A
        // null drawable leaves the header image unchanged.
        final Drawable product_header = AppCompatResources.getDrawable(getActivity(), R.drawable.im_menu_header_1);
        if (product_header != null) {
            product_header.setColorFilter(ThemeManager.getColorEquivalence(getActivity(), R.color.dark_5, AppConfig.getThemeIndex()), PorterDuff.Mode.MULTIPLY);
            headerImage.setImageDrawable(product_header);
        }

        // Added after the header setup; from here on the drawer reports its open and close events
        // to this listener.
        this.drawerLayout.addDrawerListener(drawerListener);

        // Header views route their taps to onClick. adjustMenuContent may later replace some of
        // these listeners when several profiles exist.
        if (this.profileIcon != null) {
            this.profileIcon.setOnClickListener(this);
        }
        if (this.profileNameView != null) {
            this.profileNameView.setOnClickListener(this);
        }
        if (this.profileIpView != null) {
            this.profileIpView.setOnClickListener(this);
        }
        if (this.profileStatusView != null) {
            this.profileStatusView.setOnClickListener(this);
        }
        if (this.printerNameView != null) {
            this.printerNameView.setOnClickListener(this);
        }
        if (this.discoverInfosView != null) {
            this.discoverInfosView.setOnClickListener(this);
        }
        if (this.discoverPremiumView != null) {
            this.discoverPremiumView.setOnClickListener(this);
        }
    }

    // ------------------------------------------------------------
    //  OnMenuOptionClickListener
    // ------------------------------------------------------------

    @Override
    public void onMenuOptionClicked(@NonNull View view, @NonNull MenuItem item) {
        // Disabled entries and the entry for the panel already showing are ignored. Because
        // close() is not reached, the drawer stays open in that case.
        if (!view.isEnabled() || view.isActivated()) {
            return;
        }

        // Read once before the switch. Only the four switch-device cases use it, and each checks
        // it for null.
        final Plugins plugins = Printoid.getCache().getOctoprintSettings().getPlugins();

        switch (item) {
            case PRINTER_TOOLS:
                // Most cases post a runnable with 0 ms when their panel already shows and 300 ms
                // otherwise; close() at the end runs before either.
                this.handler.postDelayed(new DeferredActionRunnable2(this, 9), getActivity().getActions().mPrinterToolsShowing ? 0L : 300L);
                break;

            case FILES:
                // The files case uses the fragment's full-screen state as its delay test, matching
                // how its entry is marked activated.
                this.handler.postDelayed(new FilesDelayedRunnable(this, 4), getActivity().getFragments().getFiles().isFullScreen() ? 0L : 300L);
                break;

            case VIDEO:
                this.handler.postDelayed(new StreamingDelayedRunnable(this, 3), getActivity().getActions().mStreamingShowing ? 0L : 300L);
                break;

            case COMMANDS:
                this.handler.postDelayed(new StreamingReadyRunnable(this, 3), getActivity().getActions().mCommandShowing ? 0L : 300L);
                break;

            case SYSTEM_COMMANDS:
                // This case, like dashboard mode and help, uses a fixed 300 ms delay with no panel
                // test.
                this.handler.postDelayed(new DelayedShowTask(this, 7), 300L);
                break;

            case SCRIPTS:
                this.handler.postDelayed(new GcodeDelayedRunnable(this, 1), getActivity().getActions().mGcodeScriptsShowing ? 0L : 300L);
                break;

            case TIMELAPSES:
                this.handler.postDelayed(new TimelapseDelayedRunnable(this, 1), getActivity().getActions().mTimelapsesShowing ? 0L : 300L);
                break;

            case PLUGINS:
                this.handler.postDelayed(new PluginsDelayedRunnable(this, 1), getActivity().getActions().mPluginsShowing ? 0L : 300L);
                break;

            case PRINTOID_PLUGIN:
                this.handler.postDelayed(new ActionDelayedRunnable(this, 1), getActivity().getActions().mPluginPageShowing ? 0L : 300L);
                break;

            case SPOOLS:
                // Spools, hub, account and contact act on the activity at once, with no posted
                // runnable.
                SpoolsManagerTool.startSpoolManager(getActivity());
                break;

            case MANUAL:
                this.handler.postDelayed(new ManualDelayedRunnable(this, 8), getActivity().getActions().mManualShowing ? 0L : 300L);
                break;

            case WEBAPP:
                this.handler.postDelayed(new ScrollRunnable(this, 7), getActivity().getActions().mWebInterfaceShowing ? 0L : 300L);
                break;

            case HUB:
                getActivity().startActivity(IntentProvider.getPrintoidHubActivityIntent(getActivity()));
                break;

            case EXPANSION:
                // This case's delay depends on mFullScreenHelperShowing rather than on the flag of
                // the panel being expanded.
                this.handler.postDelayed(new HubIconHideListener(this, 8), getActivity().getActions().mFullScreenHelperShowing ? 0L : 300L);
                break;

            case SETTINGS:
                this.handler.postDelayed(new SwitchRunnable(this, 7), getActivity().getActions().mAppSettingsShowing ? 0L : 300L);
                break;

            case PROFILE_SETTINGS:
                this.handler.postDelayed(new RefreshSettingsRunnable(this, 4), getActivity().getActions().mProfileSettingsShowing ? 0L : 300L);
                break;

            case PROFILES:
                this.handler.postDelayed(new FragmentRunnable(this, 5), getActivity().getActions().mOctoPrintProfilesShowing ? 0L : 300L);
                break;

            case DASHBOARD_MODE:
                this.handler.postDelayed(new FocusRunnable(this, 10), 300L);
                break;

            case ACCOUNT:
                final Intent accountIntent = IntentProvider.getAccountActivityIntent(getActivity(), false);
                // FLAG_ACTIVITY_NEW_TASK makes the account activity start in a new task.
                accountIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(accountIntent);
                break;

            case CONTRIBUTORS:
                this.handler.postDelayed(new FrontQueueTask(this, 4), getActivity().getActions().mContributorsShowing ? 0L : 300L);
                break;

            case HELP_DEV:
                this.handler.postDelayed(new ProfileImageDelayedTask(this, 3), 300L);
                break;

            case DEBUG:
                this.handler.postDelayed(new DelayedAnimationStarter(this, 7), getActivity().getActions().mDebugBridgeShowing ? 0L : 300L);
                break;

            case CONTACT:
                ContactTool.contactByMail(getActivity());
                break;

            case WEBSITE:
                // The unread flag is captured before markAllRead, so the runnable receives the
                // state from before the reset. Swapping these two steps would always pass false.
                final boolean hasUnread = getActivity().getPrintoidRSS().getUnread() > 0;
                this.handler.postDelayed(new HomeMenuWebsiteRunnable(this, hasUnread), getActivity().getActions().mWebBrowserShowing ? 0L : 300L);

                if (hasUnread) {
                    getActivity().getPrintoidRSS().markAllRead();
                }
                break;

            case TOS:
                this.handler.postDelayed(new DeferredActionRunnable(this, 3), getActivity().getActions().mWebBrowserShowing ? 0L : 300L);
                break;

            case CONNECTION:
            {
                // The live server state, not the menu state, picks the action: a reachable server
                // leads to a printer connection, otherwise to a server connection.
                if (Printoid.getCache().getServerIp().isServerUp()) {
                    getActivity().getActions().onActionConnectPrinter();
                }
                else {
                    getActivity().getActions().onActionConnectServer();
                }
                break;
            }
            case PSU:
                // Toggling is left entirely to the plugin object; the menu is rebuilt only when
                // adjustMenuContent runs again.
                this.psuPlugin.togglePSUSafe(getActivity());
                break;

            case GADGET_STATUS:
                this.handler.postDelayed(new DelayedEnableRunnable(this, 8), getActivity().getActions().mWebInterfaceShowing ? 0L : 300L);
                break;

            case TPLINK:
                // The toggles use the server settings' first configured device, not the cached
                // device list that decided whether the entry was shown. When the settings lack the
                // plugin or list no device, nothing is toggled and only the drawer closes.
                if (plugins != null) {
                    final fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.TPLink tpSmartplugs = plugins.getTplinksmartplug();
                    if (tpSmartplugs != null && tpSmartplugs.getSmartplugs() != null && !tpSmartplugs.getSmartplugs().isEmpty()) {
                        final Smartplug tplonkplug = tpSmartplugs.getSmartplugs().get(0);
                        this.tpLinkPlugin.toggleTPLinkSafe(getActivity(), tplonkplug);
                    }
                }
                break;

            case TASMOTA:
                if (plugins != null) {
                    final fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.Tasmota tasmota = plugins.getTasmota();
                    if (tasmota != null && !tasmota.getArrSmartplugs().isEmpty()) {
                        final ArrSmartplug tasmott = tasmota.getArrSmartplugs().get(0);
                        // As in the other switch cases, only the first configured entry is
                        // toggled, whatever the list length.
                        this.tasmotaPlugin.toggleSafe(getActivity(), tasmott);
                    }
                }
                break;

            case TUYA:
                if (plugins != null) {
                    final fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Tuya tuyaPlug = plugins.getTuyasmartplug();
                    if (tuyaPlug != null && tuyaPlug.getSmartplugs() != null && !tuyaPlug.getSmartplugs().isEmpty()) {
                        final fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Smartplug tuyaSmartplug = tuyaPlug.getSmartplugs().get(0);
                        this.tuyaPlugin.toggleTuyaSafe(getActivity(), tuyaSmartplug);
                    }
                }
                break;

            case WEMO:
                if (plugins != null) {
                    final fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.WemoSwitch wemo = plugins.getWemoswitch();
                    if (wemo != null && wemo.getArrSmartplugs() != null && !wemo.getArrSmartplugs().isEmpty()) {
                        final fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug wemoSwitch = wemo.getArrSmartplugs().get(0);
                        this.wemoSwitchPlugin.toggleWemoSwitchSafe(getActivity(), wemoSwitch);
                    }
                }
                break;

            case CULTS:
                this.handler.postDelayed(new CultsDelayedRunnable(this, 3), getActivity().getActions().mCultsEngineShowing ? 0L : 300L);
                break;

            default:
                break;
        }

        // Reached by every enabled, non-activated tap, including taps that only posted a delayed
        // runnable.
        close();
    }

    // ------------------------------------------------------------
    //  OnProfileOptionClickListener
    // ------------------------------------------------------------

    @Override
    public void onProfileOptionClicked(@NonNull View view, @NonNull ProfileOption option) {
        // Same guard as the menu: disabled entries and the already-current profile are ignored,
        // and the drawer stays open.
        if (!view.isEnabled() || view.isActivated()) {
            return;
        }
        this.vibration.normal();

        switch (option.getItem()) {
            case PROFILE:
                // The profile is saved and the follow-up is posted only when selectProfile accepts
                // the id. A failed selection still swaps the lists and closes the drawer.
                if (option.getProfile() != null && OctoPrintProfile.selectProfile(getActivity(), option.getProfile().getProfileId())) {
                    OctoPrintProfile.save(getActivity());
                    this.handler.postDelayed(new GcodeDelayedRunnable(this, 0), getActivity().getActions().mOctoPrintProfilesShowing ? 0L : 300L);
                }
                break;

            case CREATION:
                // Create and edit post their runnables with the same delay rule as profile
                // selection.
                this.handler.postDelayed(new PluginsDelayedRunnable(this, 0), getActivity().getActions().mOctoPrintProfilesShowing ? 0L : 300L);
                break;

            case EDITION:
                this.handler.postDelayed(new TimelapseDelayedRunnable(this, 0), getActivity().getActions().mOctoPrintProfilesShowing ? 0L : 300L);
                break;

            default:
                break;
        }

        // The tapped entry came from the visible profiles list, so this swap shows the features
        // list again before the drawer closes.
        toggleProfilesList();
        close();
    }

    // ------------------------------------------------------------
    //  Public methods
    // ------------------------------------------------------------

    public void close() {
        // Closes the START drawer with its animation; every handled menu or profile tap ends here.
        this.drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void open() {
        // Opens the START drawer with its animation.
        this.drawerLayout.openDrawer(GravityCompat.START);
    }

    public void setEnabled(boolean enabled) {
        // false locks the drawer closed, so swipes cannot open it, though open() still can from
        // code. true restores swipe access.
        this.drawerLayout.setDrawerLockMode(enabled ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START);
    }
}
