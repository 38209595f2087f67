package fr.braratec.octodroid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;

import fr.braratec.octodroid.activity.base.PrintoidActivity;
import fr.braratec.octodroid.api.service.octoprint.PrinterHistoryService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.config.ScreenLockMode;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.connection.listener.PrinterConnectionListener;
import fr.braratec.octodroid.connection.listener.ServerConnectionListener;
import fr.braratec.octodroid.connection.printer.PrinterConnector;
import fr.braratec.octodroid.connection.server.ServerConnector;
import fr.braratec.octodroid.databinding.OctoMainLayoutBinding;
import fr.braratec.octodroid.event.octoprint.PrinterStateEvent;
import fr.braratec.octodroid.event.software.PrintCompletedEvent;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.home.HomeDashboardHelper;
import fr.braratec.octodroid.home.HomeEventHelper;
import fr.braratec.octodroid.home.HomeFragmentHelper;
import fr.braratec.octodroid.home.HomeInAppUpdateHelper;
import fr.braratec.octodroid.home.HomeInteractionsHelper;
import fr.braratec.octodroid.home.HomeLicenseHelper;
import fr.braratec.octodroid.home.HomeMessagesHelper;
import fr.braratec.octodroid.home.HomeRightPanelHelper;
import fr.braratec.octodroid.home.HomeServiceHelper;
import fr.braratec.octodroid.home.HomeStarterHelper;
import fr.braratec.octodroid.home.HomeTitleBarHelper;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;
import fr.braratec.octodroid.home.model.Feature;
import fr.braratec.octodroid.processor.PullProcessor;
import fr.braratec.octodroid.remote.BroadcastHelper;
import fr.braratec.octodroid.remote.KeyboardHelper;
import fr.braratec.octodroid.spool.SpoolsManagerClient;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.AppUsageTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.data.DataBackupCloud;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.BigToast;
import fr.braratec.octodroid.ui.dialog.PrintingCompletedDialog;
import fr.braratec.octodroid.ui.dialog.Snackbar;
import fr.braratec.octodroid.ui.dialog.Toast;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;
import fr.braratec.octodroid.ui.view.image.LockerIcon;
import fr.braratec.octodroid.ui.view.image.MenuIcon;
import fr.braratec.octodroid.ui.view.text.ChangingTextView;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;

import unnamed.ActivityUiRunnable;
import unnamed.DelayedUnlockTask;
import unnamed.FragmentActionRunnable;
import unnamed.GcodeCommandCallback;
import unnamed.HubIconHideListener;
import unnamed.ListenerAdapter;
import unnamed.RestartDialogListener;
import unnamed.TaskRunnable;

/**
 * The main screen. Its work is split into helpers (home/): the starter decides at creation whether
 * another screen must come first (tutorial, onboarding, password, profile selector), the fragment
 * helper holds the feature pages, the action helper opens and closes them, the event helper
 * applies the server's events, and the title bar, menu, right panel, dashboard, services,
 * messages, interactions, licence and in-app update helpers each own their part of the screen.
 */
public class HomeActivity extends PrintoidActivity implements ServerConnectionListener,
                                                              PrinterConnectionListener,
                                                              ChangingTextView.OnSwipeListener,
                                                              Snackbar.SnackbarClickListener,
                                                              View.OnClickListener {

    public static final String TAG = "HomeActivity";

    public static final int DEFAULT_FLAG = 0;

    /**
     * Number of temperature samples asked for when the history is retrieved.
     */
    public static final int HISTORIC_LIMIT = 300;

    /**
     * Id of the snackbar announcing a new OctoPrint version.
     */
    public static final int SNACKBAR_OCTOPRINT_UPDATE = 1;

    // ---------- FEATURES ALLOWED BY THE FLAVOR --------------------------------------------------

    public boolean mAllowStreaming;
    public boolean mAllowCommand;
    public boolean mAllowVisualizer;
    public boolean mAllowPlugins;
    public boolean mAllowScreenSaver;
    public boolean mAllowOctoprintWebInterface;

    // ---------- STATE ---------------------------------------------------------------------------

    /**
     * Last printer state received; empty until the first state event.
     */
    public String  mPrinterState            = "";
    public boolean mConnectingOctoPrint     = false;
    public boolean mForceRetrieveHistoric   = false;
    public boolean mHasRetrieveHistoric     = false;
    public boolean mHasFragmentFullScreen   = false;

    /**
     * False when the start handed over to another screen, so the lifecycle has nothing to run.
     */
    public boolean mStarted                 = false;

    /**
     * The main screen started last. The app's restart destroys the old screen after the new one took the
     * app-wide pull, which only the current screen stops.
     */
    private static WeakReference<HomeActivity> sCurrent = new WeakReference<>(null);

    @Nullable
    public Snackbar mOctoPrintSnackbar;

    // ---------- VIEWS ---------------------------------------------------------------------------

    public OctoMainLayoutBinding binding;

    public ImageView mIvQAConnect;
    public ImageView mIvQAStreaming;
    public ImageView mIvQACommands;
    public ImageView mIvQAPlugins;
    public ImageView mIvQAProfiles;
    public ImageView mIvQAWebApp;
    public ImageView mIvQAFiles;
    public ImageView mIvQATimelapses;
    @Nullable
    public LockerIcon mIvQALockScreen;
    @Nullable
    public MenuIcon   mMenuIcon;

    // ---------- TOOLS ---------------------------------------------------------------------------

    private Handler                handler;
    private SharedPreferences      settings;
    private Toast                  toast;
    private BigToast               bigToast;
    private PrinterConnector       printerConnector;
    @Nullable
    private ServerConnector        serverConnector;
    public  KeyboardHelper         keyboard;
    public  BroadcastHelper        broadcast;
    private SpoolsManagerClient    spoolsClient;
    public  DataBackupCloud        dataBackupCloud;
    private PrintoidRSS            printoidRSS;

    // ---------- HELPERS -------------------------------------------------------------------------

    public  HomeStarterHelper      starter;
    private HomeDashboardHelper    dashboard;
    private HomeFragmentHelper     fragments;
    private HomeActionHelper       actions;
    private HomeTitleBarHelper     titleBar;
    private HomeMenuHelper         menu;
    private HomeRightPanelHelper   rightPanel;
    private HomeEventHelper        events;
    private HomeServiceHelper      services;
    public  HomeMessagesHelper     messages;
    private HomeInteractionsHelper interactions;
    public  HomeInAppUpdateHelper  inAppUpdate;
    public  HomeLicenseHelper      license;

    // ============================================================================================
    // LIFECYCLE
    // ============================================================================================

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // The fragments that super.onCreate restores take the actions helper in their own onCreate.
        actions = new HomeActionHelper(this);
        super.onCreate(savedInstanceState);

        handler  = new Handler(Looper.getMainLooper());
        settings = PreferencesManager.getSettings(this);
        toast    = new Toast(this);
        bigToast = new BigToast(this);

        starter = new HomeStarterHelper(this);
        starter.loadConfigurations();

        // Another screen comes first: each of these starts it and finishes this one.
        if (starter.startTutorialsIfNeeded()
            || starter.startOnboardingIfNeeded()
            || starter.startPasswordLockerIfNeeded(getIntent())
            || starter.startProfileSelectorIfNeeded(getIntent())) {
            return;
        }

        starter.loadAnotherProfileIfNeeded(getIntent());
        starter.forceScreenOnIfNeeded();

        // Features the flavor of the app allows.
        mAllowStreaming             = getResources().getBoolean(R.bool.flavor_allow_feature_camera);
        mAllowCommand               = getResources().getBoolean(R.bool.flavor_allow_feature_command);
        mAllowVisualizer            = getResources().getBoolean(R.bool.flavor_allow_feature_render);
        mAllowPlugins               = getResources().getBoolean(R.bool.flavor_allow_feature_plugins);
        mAllowScreenSaver           = getResources().getBoolean(R.bool.flavor_allow_feature_screen_saver);
        mAllowOctoprintWebInterface = getResources().getBoolean(R.bool.flavor_allow_feature_command);

        binding = OctoMainLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ThemeManager.applyThemeOnWindow(this, getWindow());

        // The dashboard content must be in place before the fragment helper looks up its views.
        dashboard    = new HomeDashboardHelper(this);
        dashboard.loadContent();

        fragments    = new HomeFragmentHelper(this);
        titleBar     = new HomeTitleBarHelper(this, this);
        menu         = new HomeMenuHelper(this);
        rightPanel   = new HomeRightPanelHelper(this, mAllowStreaming && mAllowCommand && mAllowVisualizer && Printoid.isLicenseValid());
        events       = new HomeEventHelper(this);
        services     = new HomeServiceHelper(this);
        messages     = new HomeMessagesHelper(this);
        interactions = new HomeInteractionsHelper(this);
        inAppUpdate  = new HomeInAppUpdateHelper(this);
        license      = new HomeLicenseHelper(this);

        printerConnector = new PrinterConnector(this);
        keyboard         = new KeyboardHelper(this, toast);
        broadcast        = new BroadcastHelper(this, toast);
        spoolsClient     = new SpoolsManagerClient(this);
        dataBackupCloud  = new DataBackupCloud(this);
        printoidRSS      = new PrintoidRSS(this);

        final OctoPrintProfile.Profile profile = OctoPrintProfile.getCurrent();
        if (profile != null) {
            serverConnector = new ServerConnector(this, profile, this);
        }

        initQuickAccess();
        configureQuickAccess();

        dashboard.attachFragments();

        ThemeManager.applyTheme(this, binding.getRoot(), AppConfig.getThemeIndex());

        titleBar.setServerName(OctoPrintProfile.getServerName());
        applyLockMode(ScreenLockMode.getCurrent(this));
        switchAppIconState();

        mStarted = true;
        sCurrent = new WeakReference<>(this);

        // Intents carrying a file or a push message.
        starter.manageFileIfNeeded(getIntent());
        starter.manageFirebasePushMessageIfNeeded(getIntent());

        // Licence check, then the messages of this start.
        license.start(true);
        // The saved screens come back after the licence check (posted before them), through its
        // gate, once the screen's views are there.
        handler.post(() -> fragments.onRestoreInstanceState(savedInstanceState));
        messages.showNextIfNeeded();
        printoidRSS.load();

        // Connection to the server of the current profile.
        if (checkCurrentProfile(false)) {
            mConnectingOctoPrint = true;
            serverConnector.connectOctoPrint(false);
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (!mStarted) {
            return;
        }

        starter.manageFileIfNeeded(intent);
        starter.manageFirebasePushMessageIfNeeded(intent);

        // Another profile asked for: reconnect with it.
        if (starter.loadAnotherProfileIfNeeded(intent)) {
            onLeavingOctoPrintProfilesSettings(true, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!mStarted) {
            return;
        }

        if (starter.isInSleepMode()) {
            return;
        }

        events.register();
        broadcast.register();
        spoolsClient.start();
        interactions.onResume();

        // The server may have been reached while this screen was away. The pull paused for the profiles editor waits for it to close.
        if (!mConnectingOctoPrint && !actions.mOctoPrintProfilesShowing && Printoid.getCache().getServerIp().isServerUp()) {
            handler.post(new TaskRunnable(this, 5));
        }

        dataBackupCloud.listenForChanges(new GcodeCommandCallback(this, 0));
        inAppUpdate.checkForUpdate();
        actions.adjustMenu(null);

        // Back from the background: the pull leaves its reduced mode (socket again) and posts the state as it is now.
        if (PullProcessor.isRunning()) {
            services.updatePullProcessorTimer(false);
            PullProcessor.getInstance().refresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (!mStarted) {
            return;
        }

        interactions.onPause();
        events.unregister();
        broadcast.unregister();
        spoolsClient.stop();
        dataBackupCloud.stopListenForChanges();

        // Settings changed while here are saved in the account's cloud when the user wants it.
        if (dataBackupCloud.isAutoBackupOptionEnabled()) {
            dataBackupCloud.backupInCloud(false, null);
        }

        if (PullProcessor.isRunning()) {
            services.reduceProcessorFeatures();
        }
    }

    @Override
    protected void onDestroy() {
        if (mStarted) {
            interactions.stopTimeoutTimer();
            license.destroy();
            if (sCurrent.get() == this) {
                services.stopPullProcessor(false);
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mStarted) {
            fragments.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        if (mStarted) {
            interactions.onUserInteraction();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (mStarted && keyCode != KeyEvent.KEYCODE_BACK
            && getResources().getBoolean(R.bool.flavor_allow_feature_keyboard)
            && AppConfig.isEnableKeyboardControl()
            && keyboard.handleKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The back key closes, in this order: the menu, the right panel, the shown feature (the one
     * below it on the stack comes back); the screen locker keeps the screen. On the dashboard it
     * leaves the app. The editors (printer profiles, app and profile settings, G-code scripts) leave
     * through their own requestQuit, which asks first when something is changed.
     */
    @Override
    public void onBackPressed() {
        if (!mStarted) {
            super.onBackPressed();
            return;
        }

        if (actions.mMenuShowing) {
            actions.stopMenu();
            actions.mMenuShowing = false;
        }
        else if (actions.mRightPanelShowing) {
            actions.stopRightPanel();
        }
        else if (actions.mScreenLockerActive) {
            bigToast.pop(R.string.locker_mode_cant_send_critical_commands, Toast.Type.WARNING);
        }
        else if ((actions.mFullScreenHelperShowing || getFragments().getSwitcher().isFullScreen()) && !actions.mFileDetailsShowing) {
            actions.onActionFullScreenMode(true);
        }
        else if (actions.mCustomizeControlsShowing) {
            actions.stopCustomizeControls(true);
        }
        else if (actions.mWebBrowserShowing) {
            actions.stopWebBrowser(true);
        }
        else if (actions.mOctoPrintProfilesShowing) {
            fragments.octoPrintProfiles.requestQuit();
        }
        else if (actions.mAppSettingsShowing) {
            fragments.appSettings.requestQuit();
        }
        else if (actions.mProfileSettingsShowing) {
            fragments.profileSettings.requestQuit();
        }
        else if (!actions.isDashboardShowing()) {
            // The feature on top of the stack is the one showing: its action closes it.
            if ((!actions.mGcodeScriptsShowing || fragments.gcodeScripts.requestQuit()) && !actions.showNextFeatureFromStack()) {
                actions.closeOtherFeatures(Feature.MONITOR);
            }
        }
        else {
            super.onBackPressed();
        }

        switchAppIconState();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, @Nullable final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(TAG, "onActivityResult: requestCode=" + requestCode + ", resultCode=" + resultCode);
    }

    // ============================================================================================
    // ACCESSORS
    // ============================================================================================

    public HomeActionHelper getActions() {
        return actions;
    }

    public HomeFragmentHelper getFragments() {
        return fragments;
    }

    public HomeEventHelper getEvents() {
        return events;
    }

    public HomeMenuHelper getMenu() {
        return menu;
    }

    public HomeRightPanelHelper getRightPanel() {
        return rightPanel;
    }

    public HomeServiceHelper getServices() {
        return services;
    }

    public HomeTitleBarHelper getTitleBar() {
        return titleBar;
    }

    public HomeInteractionsHelper getInteractions() {
        return interactions;
    }

    public HomeDashboardHelper getDashboard() {
        return dashboard;
    }

    public Toast getToast() {
        return toast;
    }

    public BigToast getBigToast() {
        return bigToast;
    }

    public Handler getHandler() {
        return handler;
    }

    public SharedPreferences getSettings() {
        return settings;
    }

    public PrinterConnector getPrinterConnector() {
        return printerConnector;
    }

    /**
     * Made for the current profile when there was none at creation.
     */
    public ServerConnector getServerConnector() {
        if (serverConnector == null) {
            serverConnector = new ServerConnector(this, OctoPrintProfile.getCurrent(), this);
        }
        return serverConnector;
    }

    public SpoolsManagerClient getSpoolsClient() {
        return spoolsClient;
    }

    public PrintoidRSS getPrintoidRSS() {
        return printoidRSS;
    }

    /**
     * The view that holds the features, measured by the profile selector.
     */
    public View getViewContent() {
        return binding != null ? binding.featureContainer : null;
    }

    // ============================================================================================
    // SCREEN
    // ============================================================================================

    public final void initQuickAccess() {
        mIvQAConnect    = findViewById(R.id.iv_qa_connect);
        mIvQAStreaming  = findViewById(R.id.iv_qa_streaming);
        mIvQACommands   = findViewById(R.id.iv_qa_commands);
        mIvQAPlugins    = findViewById(R.id.iv_qa_plugins);
        mIvQAProfiles   = findViewById(R.id.iv_qa_profiles);
        mIvQAWebApp     = findViewById(R.id.iv_qa_octoprint);
        mIvQAFiles      = findViewById(R.id.iv_qa_files);
        mIvQATimelapses = findViewById(R.id.iv_qa_timelapses);
        mIvQALockScreen = findViewById(R.id.iv_qa_lock_screen);
        mMenuIcon       = findViewById(R.id.iv_menu);

        mIvQAConnect.setOnClickListener(this);
        mIvQAStreaming.setOnClickListener(this);
        mIvQACommands.setOnClickListener(this);
        mIvQAPlugins.setOnClickListener(this);
        mIvQAProfiles.setOnClickListener(this);
        mIvQAWebApp.setOnClickListener(this);
        mIvQAFiles.setOnClickListener(this);
        mIvQATimelapses.setOnClickListener(this);
        if (mIvQALockScreen != null) {
            mIvQALockScreen.setOnClickListener(this::onLockScreenClicked);
        }
        if (mMenuIcon != null) {
            mMenuIcon.setOnClickListener(this);
        }

        // Nothing is connected yet.
        mIvQAConnect.setImageDrawable(ThemeManager.getIconSelector(this, AppConfig.getThemeIndex(), R.drawable.ic_disconnected, true, false));
    }

    /**
     * Shows the quick accesses chosen in the settings; the licensed ones only with a valid licence.
     */
    public void configureQuickAccess() {
        final boolean licensed = Printoid.isLicenseValid();

        setShown(mIvQAConnect,    AppConfig.isEnableQAConnect());
        setShown(mIvQAStreaming,  AppConfig.isEnableQAStreaming() && mAllowStreaming && licensed);
        setShown(mIvQACommands,   AppConfig.isEnableQACommands() && mAllowCommand && licensed);
        setShown(mIvQAPlugins,    AppConfig.isEnableQAPlugins() && mAllowPlugins && licensed);
        setShown(mIvQAProfiles,   AppConfig.isEnableQAProfiles());
        setShown(mIvQAWebApp,     AppConfig.isEnableQAWebApp() && mAllowOctoprintWebInterface && licensed);
        setShown(mIvQAFiles,      AppConfig.isEnableQAFiles());
        setShown(mIvQATimelapses, AppConfig.isEnableQATimelapses());
        setShown(mIvQALockScreen, AppConfig.isEnableQALockScreen());
        setShown(mMenuIcon,       AppConfig.isEnableMenuButton());
    }

    private static void setShown(@Nullable final View view, final boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The menu icon turns into a back arrow while a feature covers the dashboard.
     */
    public void switchAppIconState() {
        if (mMenuIcon == null || actions == null) {
            return;
        }
        if (actions.isDashboardShowing()) {
            mMenuIcon.deactivate();
        } else {
            mMenuIcon.activate();
        }
    }

    /**
     * FULL covers the screen with the locker; the other modes only restrict the commands.
     */
    public void applyLockMode(@NonNull final ScreenLockMode mode) {
        Log.i(TAG, "applyLockMode: " + mode);

        if (mIvQALockScreen != null) {
            mIvQALockScreen.setCurrentMode(mode);
        }

        if (mode == ScreenLockMode.FULL) {
            actions.startScreenLocker();
        } else {
            actions.stopScreenLocker();
        }
    }

    /**
     * From the quick access: the next lock mode. From the locker (null view): unlocked.
     */
    public void onLockScreenClicked(@Nullable final View view) {
        final ScreenLockMode mode;
        if (view == null) {
            mode = ScreenLockMode.OFF;
            ScreenLockMode.saveLockMode(this, mode);
        } else {
            mode = ScreenLockMode.next(this, bigToast);
        }
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.LOCKER, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, mode.name());
        applyLockMode(mode);

        // The inactivity timers start again from the unlock.
        interactions.startTimeoutTimer();
    }

    @Override
    public void onClick(final View view) {
        if (view == mMenuIcon) {
            if (actions.isDashboardShowing()) {
                actions.startMenu();
            } else {
                onBackPressed();
            }
        }
        else if (view == mIvQAConnect) {
            actions.onActionConnectPrinter();
        }
        else if (view == mIvQAStreaming) {
            actions.onActionStreaming();
        }
        else if (view == mIvQACommands) {
            actions.onActionCommands();
        }
        else if (view == mIvQAPlugins) {
            actions.onActionPlugins();
        }
        else if (view == mIvQAProfiles) {
            actions.onActionOctoPrintProfiles(false);
        }
        else if (view == mIvQAWebApp) {
            actions.onActionOctoPrintWebInterface();
        }
        else if (view == mIvQAFiles) {
            actions.onActionFiles();
        }
        else if (view == mIvQATimelapses) {
            actions.onActionTimelapses();
        }
        switchAppIconState();
    }

    /**
     * Snackbar of a new OctoPrint version: its action opens the release page kept in its tag.
     */
    @Override
    public void onClick(final int id) {
        if (id == SNACKBAR_OCTOPRINT_UPDATE && mOctoPrintSnackbar != null && mOctoPrintSnackbar.getTag() instanceof String) {
            CustomTabHandler.startCustomTab(this, (String) mOctoPrintSnackbar.getTag());
        }
    }

    // ---------- Title bar swipes: previous or next profile -------------------------------------

    @Override
    public void onSwipeToLeft() {
        switchProfile(true);
    }

    @Override
    public void onSwipeToRight() {
        switchProfile(false);
    }

    public final void switchProfile(final boolean next) {
        if (!getResources().getBoolean(R.bool.flavor_allow_feature_multi_profile)) {
            actions.showProFeatureDialog(R.string.alert_pro_feature_multi_profile_msg);
            return;
        }
        final boolean switched = next ? OctoPrintProfile.selectNextProfile(this) : OctoPrintProfile.selectPreviousProfile(this);
        if (switched) {
            onLeavingOctoPrintProfilesSettings(true, false);
        }
    }

    // ============================================================================================
    // PRINTER AND PROFILE
    // ============================================================================================

    /**
     * True when a complete current profile exists. An incomplete one shows the dialog that leads
     * to its settings, unless silent.
     */
    public boolean checkCurrentProfile(final boolean silent) {
        final OctoPrintProfile.Profile profile = OctoPrintProfile.getCurrent();
        if (profile == null) {
            return false;
        }
        if (!profile.isComplete()) {
            if (!silent) {
                handler.post(new DelayedUnlockTask(this, 5));
            }
            return false;
        }
        return true;
    }

    /**
     * Bed, chamber and tools of the printer profile, as set in the server settings.
     */
    public void configureHotBedDualExt() {
        ServerConfig.load(this);

        final boolean hotBed  = ServerConfig.isEnableHotBed();
        final boolean chamber = ServerConfig.isEnableChamber();
        final int     nozzles = ServerConfig.getExtruderNozzleCount();

        final FragmentControl control = fragments.getControl();
        control.enableHotBed(hotBed);
        control.setMaxHotBed(ServerConfig.getMaxHotBed());
        control.enableChamber(chamber);
        control.setMaxChamber(ServerConfig.getMaxChamber());
        control.setToolsCount(nozzles, ServerConfig.getFansCount());

        fragments.getTemperature().populateTemperatureEntries(nozzles, hotBed, chamber, false);
    }

    public void incrementBedTemperature(final int delta) {
        fragments.getControl().incrementBedTemperature(delta);
    }

    public void incrementChamberTemperature(final int delta) {
        fragments.getControl().incrementChamberTemperature(delta);
    }

    public void incrementExtTemperature(final int toolId, final int delta) {
        fragments.getControl().incrementExtTemperature(toolId, delta);
    }

    public void incrementFan(final int fanIndex, final int delta) {
        fragments.getControl().incrementFan(fanIndex, delta);
    }

    /**
     * Asks the server for the temperature history; ListenerAdapter hands it to the temperature
     * page.
     */
    public void retrieveHistoric() {
        Log.i(TAG, "retrieveHistoric");
        mHasRetrieveHistoric = true;
        PrinterHistoryService.getTemperatureHistoricAsync(HISTORIC_LIMIT, new ListenerAdapter(this));
    }

    /**
     * A job that was printing (or paused) and is now operational has ended.
     */
    public void processOnPrintingEnded(@Nullable final String previousState, @NonNull final String newState) {
        final boolean wasPrinting = "Printing".equals(previousState) || "Paused".equals(previousState);
        if (wasPrinting && "Operational".equals(newState)) {
            Log.i(TAG, "processOnPrintingEnded");
            PrintingCompletedDialog.show(this);
            services.updatePullProcessorTimer(false);
            // The reset of the monitor and the saver, whose event is missed for an end seen while the screen was away.
            events.onPrintCompletedEvent(new PrintCompletedEvent());
        }
    }

    // ---------- Leaving the settings -------------------------------------------------------------

    /**
     * A change of theme or language needs a restart, which the user is offered; other changes are
     * applied to the screen at once.
     */
    public void onLeavingAppSettings(final boolean hasChanged, final boolean hasThemeChanged, final boolean hasLanguageChanged) {
        actions.stopAppSettings(true);

        if (!hasChanged) {
            return;
        }

        AppConfig.load(this);

        if (hasThemeChanged || hasLanguageChanged) {
            DialogFragment.build(this,
                                 hasThemeChanged ? R.string.alert_theme_changed_title : R.string.alert_language_changed_title,
                                 hasThemeChanged ? R.string.alert_theme_changed_msg : R.string.alert_language_changed_msg,
                                 R.string.yes, R.string.no,
                                 new RestartDialogListener(this))
                          .show(getSupportFragmentManager(), "restart");
            return;
        }

        // Dashboard mode: the content is laid out again.
        if (dashboard.getMode() != AppConfig.getDashboardMode()) {
            fragments.removeDashboardFragments(getSupportFragmentManager());
            dashboard.loadContent();
            dashboard.attachFragments();
        }

        starter.forceScreenOnIfNeeded();
        configureQuickAccess();
        titleBar.reload();
        rightPanel.initPanels();
        actions.adjustMenu(null);
        services.updatePullProcessorTimer(false);
        interactions.startTimeoutTimer();
        switchAppIconState();
    }

    public void onLeavingProfileSettings(final boolean hasChanged) {
        actions.stopProfileSettings(true);

        if (hasChanged) {
            ServerConfig.load(this);
            configureHotBedDualExt();
            services.updatePullProcessorTimer(false);
        }
        switchAppIconState();
    }

    /**
     * A new selected profile means a new server: the old connection stops and the new one starts.
     */
    public void onLeavingOctoPrintProfilesSettings(final boolean hasChangedSelectedProfile, final boolean hasChangedValue) {
        // A new server or changed values connect anew below: the pull paused for the editor is not taken up again.
        actions.mPullPausedForProfiles &= !(hasChangedSelectedProfile || hasChangedValue);
        if (actions.mOctoPrintProfilesShowing) {
            actions.stopOctoPrintProfiles(true);
        }

        OctoPrintProfile.load(this);
        titleBar.setServerName(OctoPrintProfile.getServerName());
        menu.adjustMenuContent(getResources().getConfiguration().orientation, mPrinterState, Printoid.isLicenseValid());

        if (hasChangedSelectedProfile || hasChangedValue) {
            services.stopPullProcessor(true);
            events.onPrinterStateEvent(new PrinterStateEvent("Disconnected"));
            // The new server posts no file list when it has no file: the old one's is cleared here.
            fragments.getFiles().clearInformations();

            if (checkCurrentProfile(false)) {
                getServerConnector().setOctoPrintProfile(OctoPrintProfile.getCurrent());
                mConnectingOctoPrint = true;
                getServerConnector().connectOctoPrint(false);
            }
        }
        switchAppIconState();
    }

    // ============================================================================================
    // ServerConnectionListener
    // ============================================================================================

    @Override
    public void onOctoprintConnected(@NonNull final String ip) {
        Log.i(TAG, "onOctoprintConnected: " + ip);
        mConnectingOctoPrint = false;

        AppUsageTool.incrementConnectionsCounter(this);
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.CONNECTION);

        // The history comes with the first printer state.
        mForceRetrieveHistoric = true;

        services.startPullProcessor();
        services.startOverlayService();

        titleBar.setServerName(OctoPrintProfile.getServerName());
        actions.adjustMenu(null);
    }

    @Override
    public void onOctoprintConnectionError(final int errorCode) {
        Log.w(TAG, "onOctoprintConnectionError: " + errorCode);
        mConnectingOctoPrint = false;

        services.stopPullProcessor(false);
        events.onPrinterStateEvent(new PrinterStateEvent("Disconnected"));
    }

    /**
     * The profile has to be completed first: its settings open.
     */
    @Override
    public void onOctoPrintProfilesRequested() {
        if (!actions.mOctoPrintProfilesShowing) {
            actions.onActionOctoPrintProfiles(false);
        }
    }

    // ============================================================================================
    // PrinterConnectionListener
    // ============================================================================================

    @Override
    public void onPrinterConnectionRequested() {
        runOnUiThread(new ActivityUiRunnable(this, 0));
    }

    @Override
    public void onPrinterConnectionError(final int errorCode) {
        Log.w(TAG, "onPrinterConnectionError: " + errorCode);
        runOnUiThread(() -> DialogFragment.build(this, R.string.main_printer_connection_error_title, R.string.main_printer_connection_error_msg)
                                          .show(getSupportFragmentManager(), "printer-connection-error"));
    }

    @Override
    public void onPrinterConnecting() {
        Log.i(TAG, "onPrinterConnecting");
    }

    @Override
    public void onPrinterDisconnected() {
        runOnUiThread(new FragmentActionRunnable(this, 3));
    }

    @Override
    public void onPrinterConnected() {
        runOnUiThread(new HubIconHideListener(this, 5));
    }

    // ============================================================================================
    // PrintoidRSS
    // ============================================================================================

    /**
     * The news of the app's web site: the articles published since the user last read them are
     * the unread ones shown in the menu.
     */
    public static class PrintoidRSS {

        public final Context           context;
        public final SharedPreferences settings;
        public volatile int            unread;

        public PrintoidRSS(@NonNull final Context context) {
            this.context  = context.getApplicationContext();
            this.settings = PreferencesManager.getSettings(context);
        }

        /**
         * Reads the feed in the background, when the unread messages are wanted.
         */
        public void load() {
            if (!AppConfig.isEnableUnreadMessages()) {
                unread = 0;
                return;
            }
            final String url      = context.getString(R.string.printoid_web_site_news);
            final long   lastRead = settings.getLong("printoid-rss-last-read", 0);

            Executors.newSingleThreadExecutor().execute(() -> {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);

                    // Counts the items whose publication date is after the last reading.
                    final SimpleDateFormat rfc822 = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
                    final XmlPullParser    parser = Xml.newPullParser();
                    parser.setInput(connection.getInputStream(), null);
                    int count = 0;
                    for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                        if (type == XmlPullParser.START_TAG && "pubDate".equals(parser.getName())) {
                            final Date date = rfc822.parse(parser.nextText().trim());
                            if (date != null && date.getTime() > lastRead) {
                                count++;
                            }
                        }
                    }
                    unread = count;
                } catch (Exception exception) {
                    Log.w(TAG, "PrintoidRSS.load.exception: " + exception);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            });
        }

        public int getUnread() {
            return unread;
        }

        public void markAllRead() {
            unread = 0;
            settings.edit().putLong("printoid-rss-last-read", System.currentTimeMillis()).apply();
        }
    }
}
