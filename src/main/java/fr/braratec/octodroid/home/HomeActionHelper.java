/*
 * Drives the home screen's feature panels. Each onAction method is a toggle: it first calls
 * closeOtherFeatures, then either closes its own feature with an animation or opens it. Opening
 * swaps its fragment into R.id.fl_feature, shows R.id.feature_container, sets its Showing flag and
 * pushes the feature on a back stack. The public Showing flags are the state that
 * closeOtherFeatures, isDashboardShowing and every toggle read, so each open path and its stop
 * method must set and clear the same flag. showNextFeatureFromStack reopens the top of the stack
 * from saved arguments. Gated features need an allow flag on the activity and
 * Printoid.isLicenseValid(), or showProFeatureDialog appears instead.
 */
package fr.braratec.octodroid.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicer;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfile;
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfileDetails;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.customaction.CustomActionPosition;
import fr.braratec.octodroid.fragment.FragmentAppSettings;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.fragment.FragmentContributors;
import fr.braratec.octodroid.fragment.FragmentCultsEngine;
import fr.braratec.octodroid.fragment.FragmentCustomizeControls;
import fr.braratec.octodroid.fragment.FragmentDebugBridge;
import fr.braratec.octodroid.fragment.FragmentFileDetails;
import fr.braratec.octodroid.fragment.FragmentFullScreenHelper;
import fr.braratec.octodroid.fragment.FragmentGcodeScripts;
import fr.braratec.octodroid.fragment.FragmentManual;
import fr.braratec.octodroid.fragment.FragmentMoreTools;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfileSelector;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.fragment.FragmentPlugins;
import fr.braratec.octodroid.fragment.FragmentProfileSettings;
import fr.braratec.octodroid.fragment.FragmentRealTimeVisualizer;
import fr.braratec.octodroid.fragment.FragmentScreenLocker;
import fr.braratec.octodroid.fragment.FragmentScreenSaver;
import fr.braratec.octodroid.fragment.FragmentSlicer;
import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.fragment.FragmentWebBrowser;
import fr.braratec.octodroid.fragment.plugin.AbstractFragmentPlugin;
import fr.braratec.octodroid.home.model.Feature;
import fr.braratec.octodroid.processor.PullProcessor;
import fr.braratec.octodroid.tool.AnimTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.util.LinkedList;

import unnamed.HomeActionNavigator;
import unnamed.UnsavedChangesListener;
import unnamed.PanelActionRunnable;
import unnamed.HomeActionRunnable;
import unnamed.NavigationRunnable;
import unnamed.FragmentRunnable;
import unnamed.PrinterConnectionRunnable;
import unnamed.HubIconHideListener;
import unnamed.DelayedUnlockTask;
import unnamed.FeatureCloseRunnable;
import unnamed.SwitchRunnable;
import unnamed.PanelHideRunnable;
import unnamed.FeatureStackHelper;
import unnamed.DelayedErrorResetTask;
import unnamed.RefreshSettingsRunnable;
import unnamed.SetDefaultsListener;
import unnamed.ManualCloseRunnable;
import unnamed.DismissDialogListener;
import unnamed.DialogButtonListener2;
import unnamed.ScrollRunnable;
import unnamed.FocusRunnable;
import unnamed.DelayedEnableRunnable;
import unnamed.BackNavigationRunnable;
import unnamed.DeferredActionRunnable2;
import unnamed.FragmentActionRunnable;
import unnamed.SimulatorCloseRunnable;
import unnamed.DelayedResetTask;

/**
 * The fields are public, so code outside this class, such as the listener and runnable objects
 * built with this helper, can read or change them directly. Keep each flag's meaning stable when
 * editing any of them.
 */
public class HomeActionHelper extends AbstractHomeHelper
{
    /**
     * Log tag for the stack tracing in pushFeature, removeFromStack, showNextFeatureFromStack and
     * closeOtherFeatures.
     */
    public static final String TAG                   = "HomeActionHelper";
    /**
     * Field initialisers run after the super(activity) call in the constructor, so getActivity()
     * here already sees whatever state AbstractHomeHelper set up there.
     */
    public final        Vibration    mVibration      = new Vibration(getActivity());
    /**
     * Back stack of opened features, with the last element as the top. showNextFeatureFromStack
     * reads that top without removing it. Animated stop methods remove their own entry, which
     * exposes the previous feature.
     */
    public final        LinkedList<Feature> mFeatureStack   = new LinkedList<>();

    /**
     * Checked by every open path before calling stopMenu or stopRightPanel; nothing in this class
     * sets them to true.
     */
    public boolean mMenuShowing                          = false;
    public boolean mRightPanelShowing                    = false;

    /**
     * One flag per feature panel. It is true from the end of the feature's open path until its
     * stop method runs. closeOtherFeatures only closes features whose flag is set, so an open path
     * that never raised its flag would leave that feature untouched when another one opens.
     */
    public boolean mStreamingShowing                     = false;
    public boolean mWebBrowserShowing                    = false;
    public boolean mWebInterfaceShowing                  = false;
    public boolean mOctoPrintProfilesShowing             = false;
    /** The pull stopped while the profiles editor shows, so it polls no printer picked there before it is validated. */
    public boolean mPullPausedForProfiles                = false;
    public boolean mCommandShowing                       = false;
    public boolean mSlicerShowing                        = false;
    public boolean mSlicerEditProfileShowing             = false;
    public boolean mPrinterConnectionShowing             = false;
    public boolean mPrinterToolsShowing                  = false;
    public boolean mAppSettingsShowing                   = false;
    public boolean mOctoPrintProfileSelectorShowing      = false;
    public boolean mFullScreenHelperShowing              = false;
    public boolean mRealTimeVisualizerShowing            = false;
    public boolean mTimelapsesShowing                    = false;
    public boolean mGcodeScriptsShowing                  = false;
    public boolean mManualShowing                        = false;
    public boolean mScreenSaverShowing                   = false;
    public boolean mCultsEngineShowing                   = false;
    public boolean mPluginsShowing                       = false;
    public boolean mPluginPageShowing                    = false;
    public boolean mDebugBridgeShowing                   = false;
    public boolean mContributorsShowing                  = false;
    public boolean mFileDetailsShowing                   = false;
    public boolean mCustomizeControlsShowing             = false;
    public boolean mProfileSettingsShowing               = false;

    /**
     * Tracks the lock screen in R.id.fl_lock_screen, apart from the feature flags. The locker is
     * therefore never on the feature stack and is not closed by closeOtherFeatures.
     */
    public boolean mScreenLockerActive                   = false;

    /**
     * Last arguments given to onActionSlicerProfileEditor. They are kept because the stack holds
     * only a Feature value, and EDIT_SLICER_PROFILE is replayed from them. The profile and details
     * may remain null.
     */
    public Slicer              mSlicer                   = null;
    public SlicerProfile       mSlicerProfile            = null;
    public SlicerProfileDetails mSlicerProfileDetails    = null;

    /**
     * File last passed to onActionSlicer. It is overwritten on every call, including one that
     * closes the slicer, and reused when SLICER is replayed.
     */
    public FileDetails         mSlicerFile               = null;
    /**
     * File and list position last passed to onActionFileDetails. Both are replayed together for
     * FILE_DETAILS.
     */
    public FileDetails         mFileDetails              = null;
    public int                 mFileDetailsPosition      = 0;
    /**
     * Plugin page class stored by onActionPlugin before its license check, then replayed for
     * PLUGIN_PAGE. It is null until the first onActionPlugin call.
     */
    public Class<? extends AbstractFragmentPlugin> mPluginClass = null;

    public HomeActionHelper(@NonNull final HomeActivity activity)
    {
        super(activity);
    }

    /**
     * runOnUiThread runs the runnable immediately when called on the main thread and posts it
     * there from any other thread, so callers of startRightPanel need not be on the UI thread.
     */
    public void startRightPanel()
    {
        getActivity().runOnUiThread(new PanelActionRunnable(this, 1));
    }

    /**
     * Same pattern as startRightPanel: the menu opening runs through runOnUiThread inside a
     * runnable object.
     */
    public void startMenu()
    {
        getActivity().runOnUiThread(new HubIconHideListener(this, 7));
    }

    /**
     * Unlike startRightPanel, this calls close() directly on the caller's thread rather than
     * through runOnUiThread.
     */
    public void stopRightPanel()
    {
        getActivity().getRightPanel().close();
    }

    public void stopMenu()
    {
        getActivity().getMenu().close();
    }

    /**
     * Opening half of the profiles editor toggle. It does not close other features itself, because
     * onActionOctoPrintProfiles calls closeOtherFeatures before reaching it. The order is: swap in
     * the fragment, go full width, close the menu and right panel, pause polling, reload, show the
     * container, set the flag, then push OCTOPRINT_PROFILES.
     */
    public void startOctoPrintProfiles(final boolean animate)
    {
        // Replace fragment.
        HomeFragmentHelper fragments = getActivity().getFragments();
        fragments.replaceFragment(R.id.fl_feature, fragments.octoPrintProfiles, FragmentOctoPrintProfiles.class);
        fragments.enableFullScreen();

        // Stop the menu and the right panel.
        if (mMenuShowing)
            stopMenu();
        if (mRightPanelShowing)
            stopRightPanel();

        // Records whether polling was running before the stop on the next line, so
        // stopOctoPrintProfiles restarts only a pull that this method interrupted. If no pull was
        // running, the flag stays false and nothing is restarted later.
        mPullPausedForProfiles = PullProcessor.isRunning();
        getActivity().getServices().stopPullProcessor(true);

        // Reload fragment.
        if (getActivity().getFragments().getOctoPrintProfiles() != null)
        {
            // Reload profiles fragment.
            getActivity().getFragments().getOctoPrintProfiles().reload(getActivity(), animate);
        }

        // Before this, the profiles fragment is reloaded only when its getter returns non-null,
        // and animate is passed on to that reload; replays from the stack pass false. The
        // container is then shown after the reload, as in the other open paths.
        SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

        // The flag is raised only after the panel is shown, and the push follows it, matching the
        // order used by every toggle below.
        mOctoPrintProfilesShowing = true;

        // Push feature.
        FeatureStackHelper.push(this, Feature.OCTOPRINT_PROFILES);
    }

    /**
     * A call while mScreenLockerActive is already true does nothing, so the locker fragment is
     * added at most once per activation.
     */
    public void startScreenLocker()
    {
        if (!mScreenLockerActive)
        {
            // Raised before the fragment swap, so the guard above is already closed while the view
            // is being made visible.
            mScreenLockerActive = true;

            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            // The locker has its own container, R.id.fl_lock_screen, so it can sit above a feature
            // open in R.id.fl_feature without replacing it.
            fragments.replaceFragment(R.id.fl_lock_screen, fragments.screenLocker, FragmentScreenLocker.class);

            // Show panel.
            getActivity().findViewById(R.id.fl_lock_screen).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown instead of a gated feature when its allow flag or the license check fails. The message
     * is a string resource id, so the int overload of setMessage resolves it. The refused
     * feature's flag stays false and nothing is pushed, so closing the dialog leaves the panels as
     * they were.
     */
    public final void showProFeatureDialog(@StringRes int message)
    {
        final AlertDialog.Builder proAlert = new AlertDialog.Builder(getActivity(), ThemeManager.getAlertDialogTheme());

        proAlert.setTitle(getActivity().getString(R.string.alert_pro_feature_title));
        proAlert.setMessage(message);
        // Both buttons delegate to listener objects; the dialog uses the theme from
        // ThemeManager.getAlertDialogTheme().
        proAlert.setNegativeButton(getActivity().getString(R.string.cancel), new DismissDialogListener(1));
        proAlert.setPositiveButton(R.string.purchase, new DialogButtonListener2(this, 2));
        proAlert.create().show();
    }

    /**
     * Moves feature to the top of the stack. Removing first keeps a single entry per feature for
     * pushes made here. Example: [FILES, COMMANDS] followed by pushFeature(FILES) gives [COMMANDS,
     * FILES] rather than [FILES, COMMANDS, FILES].
     */
    public final void pushFeature(@NonNull final Feature feature)
    {
        // Add to the top of the stack.
        // If the feature was already in the stack, remove it first.
        removeFromStack(feature);
        Log.i(TAG, "add to stack: " + feature);
        mFeatureStack.add(feature);
    }

    /**
     * LinkedList.remove(Object) drops only the first equal element and is a no-op when the feature
     * is absent. Removing a feature that was never pushed, as closeOtherFeatures' callers may
     * cause, changes nothing.
     */
    public final void removeFromStack(@NonNull final Feature feature)
    {
        Log.i(TAG, "remove from stack: " + feature);
        mFeatureStack.remove(feature);
    }

    /**
     * Calls the onAction method of the feature at the top of the stack and reports whether one was
     * dispatched. An empty stack returns false. So does any feature without a case below, such as
     * WEB_BROWSER, CUSTOMIZE_CONTROLS, TEMPERATURE, MONITOR or CONTROL. Because the onAction
     * methods are toggles, the top reopens only when its flag is false. Example: [MANUAL,
     * APP_SETTINGS]; opening settings had cleared mManualShowing; stopAppSettings(true) leaves
     * [MANUAL]; this call then reopens the manual.
     */
    public final boolean showNextFeatureFromStack()
    {
        final Feature feature;
        // A null feature stands for an empty stack. The check further down keeps the switch from
        // receiving null, which would throw a NullPointerException.
        if (mFeatureStack.isEmpty())
        {
            feature = null;
        }
        else
        {
            // The top is the last element, since pushFeature appends with add.
            feature = mFeatureStack.get(mFeatureStack.size() - 1);
            Log.i(TAG, "getFeatureFromTopOfStack: " + feature);
        }
        Log.i(TAG, "showNextFeatureFromStack: " + feature);

        if (feature == null)
            return false;

        switch (feature)
        {
            case FILES:
                // FILES has no panel flag; onActionFiles pushes FILES itself through pushFeature.
                onActionFiles();
                break;

            case FULLSCREEN_HELPER:
                // isBackAction false: if this toggle closes the switcher, FILES and the other
                // fullscreen entries stay in the stack.
                onActionFullScreenMode(false);
                break;

            case OCTOPRINT_PROFILES:
                // animate false is passed on to the profiles reload, so a replayed editor reloads
                // without animation.
                onActionOctoPrintProfiles(false);
                break;

            case APP_SETTINGS:
                onActionAppSettings();
                break;

            case PROFILE_SETTINGS:
                onActionProfileSettings();
                break;

            case PROFILE_SELECTOR:
                onActionOctoPrintProfileSelector();
                break;

            case TIMELAPSES:
                onActionTimelapses();
                break;

            case MANUAL:
                onActionManual();
                break;

            case GCODE_SCRIPTS:
                onActionGcodeScripts();
                break;

            case DEBUG_BRIDGE:
                onActionPrintoidDebugBridge();
                break;

            case PLUGINS:
                onActionPlugins();
                break;

            case PLUGIN_PAGE:
                // The stack stores only the Feature value, so this replay uses the class saved by
                // the last onActionPlugin call.
                onActionPlugin(mPluginClass);
                break;

            case WEB_INTERFACE:
                onActionOctoPrintWebInterface();
                break;

            case COMMANDS:
                onActionCommands();
                break;

            case CULTS:
                onActionCultsEngine();
                break;

            case STREAMING:
                onActionStreaming();
                break;

            case SCREEN_SAVER:
                // manualTriggered false: a replayed screen saver opens without vibrating.
                onActionScreenSaver(false);
                break;

            case REAL_TIME_SIMULATOR:
                onActionRealTimeSimulator();
                break;

            case PRINTER_TOOLS:
                onActionPrinterTools();
                break;

            case PRINTER_CONNECTION:
                onActionPrinterConnection();
                break;

            case CONTRIBUTORS:
                onActionContributors();
                break;

            case SLICER:
                // Replays the slicer with the file saved by the last onActionSlicer call.
                onActionSlicer(mSlicerFile);
                break;

            case EDIT_SLICER_PROFILE:
                // Replays the editor with the slicer, profile and details saved by the last
                // onActionSlicerProfileEditor call.
                onActionSlicerProfileEditor(mSlicer, mSlicerProfile, mSlicerProfileDetails);
                break;

            case FILE_DETAILS:
                // Replays the details panel with the file and position saved by the last
                // onActionFileDetails call.
                onActionFileDetails(mFileDetails, mFileDetailsPosition);
                break;

            default:
                // A feature with no case above: nothing is opened and the stack is left as it is.
                return false;
        }

        return true;
    }

    /**
     * Closes the menu, the right panel and every tracked open feature except openingFeature. Each
     * stop method is called with animate false. Flags are cleared and per-feature teardown runs
     * (web browser, streaming, screen saver, customize controls). Stack entries stay and no hide
     * animation plays, because the caller is about to reuse R.id.feature_container. The kept
     * entries let showNextFeatureFromStack return to them later. openingFeature's own flag is
     * untouched, so its toggle can still tell whether it was open.
     */
    public final void closeOtherFeatures(@NonNull final Feature openingFeature)
    {
        Log.i(TAG, "closeOthersIfNeeded: " + openingFeature);

        // Stop others fragments.

        if (mMenuShowing)
            stopMenu();
        // Next, the fullscreen helper is closed through its toggle, onActionFullScreenMode(false),
        // instead of a stop method. That call also vibrates, and it stops an open
        // printer-connection or profile-selector panel with animate true, removing those from the
        // stack.
        if (mRightPanelShowing)
            stopRightPanel();

        //HUB
        if (openingFeature != Feature.FULLSCREEN_HELPER && mFullScreenHelperShowing)
            onActionFullScreenMode(false);

        if (openingFeature != Feature.OCTOPRINT_PROFILES && mOctoPrintProfilesShowing)
            stopOctoPrintProfiles(false);

        //DASHBOARD
        if (openingFeature != Feature.STREAMING && mStreamingShowing)
            stopStreaming2(false);

        if (openingFeature != Feature.GCODE_SCRIPTS && mGcodeScriptsShowing)
            stopGcodeScripts(false);

        if (openingFeature != Feature.SCREEN_SAVER && mScreenSaverShowing)
            stopScreenSaver(false);

        if (openingFeature != Feature.TIMELAPSES && mTimelapsesShowing)
            stopTimelapses(false);

        //RESOURCES
        if (openingFeature != Feature.MANUAL && mManualShowing)
            stopManual(false);

        if (openingFeature != Feature.CULTS && mCultsEngineShowing)
            stopCultsEngine(false);

        if (openingFeature != Feature.REAL_TIME_SIMULATOR && mRealTimeVisualizerShowing)
            stopRealTimeSimulator(false);

        //TOOLS
        if (openingFeature != Feature.SLICER && mSlicerShowing)
            stopSlicer(false);

        if (openingFeature != Feature.EDIT_SLICER_PROFILE && mSlicerEditProfileShowing)
            stopSlicerProfileEditor(false);

        if (openingFeature != Feature.PROFILE_SELECTOR && mOctoPrintProfileSelectorShowing)
            stopOctoPrintProfileSelector(false);

        if (openingFeature != Feature.COMMANDS && mCommandShowing)
            stopCommands(false);

        if (openingFeature != Feature.PRINTER_TOOLS && mPrinterToolsShowing)
            stopPrinterTools(false);

        if (openingFeature != Feature.WEB_BROWSER && mWebBrowserShowing)
            stopWebBrowser(false);

        if (openingFeature != Feature.WEB_INTERFACE && mWebInterfaceShowing)
            stopWebInterface(false);

        //SETTINGS
        if (openingFeature != Feature.PRINTER_CONNECTION && mPrinterConnectionShowing)
            stopPrinterConnection(false);

        if (openingFeature != Feature.APP_SETTINGS && mAppSettingsShowing)
            stopAppSettings(false);

        if (openingFeature != Feature.PROFILE_SETTINGS && mProfileSettingsShowing)
            stopProfileSettings(false);

        if (openingFeature != Feature.PLUGINS && mPluginsShowing)
            stopPlugins(false);

        if (openingFeature != Feature.CUSTOMIZE_CONTROLS && mCustomizeControlsShowing)
            stopCustomizeControls(false);

        if (openingFeature != Feature.PLUGIN_PAGE && mPluginPageShowing)
            stopPluginPage(false);

        if (openingFeature != Feature.DEBUG_BRIDGE && mDebugBridgeShowing)
            stopDebugBridge(false);

        //ABOUT
        if (openingFeature != Feature.CONTRIBUTORS && mContributorsShowing)
            stopContributors(false);

        // FILE_DETAILS is the last check. Adding a feature means adding a check here too, or it
        // would stay flagged as showing beneath the next feature.
        if (openingFeature != Feature.FILE_DETAILS && mFileDetailsShowing)
            stopFileDetails(false);
    }

    /**
     * An empty or null printerState, which TextUtils.isEmpty treats alike, falls back to the
     * activity's mPrinterState. The menu content is then laid out for the current orientation and
     * the current license state.
     */
    public void adjustMenu(@Nullable final String printerState)
    {
        getActivity().getMenu().adjustMenuContent(getActivity().getResources().getConfiguration().orientation,
                TextUtils.isEmpty(printerState) ? getActivity().mPrinterState : printerState,
                Printoid.isLicenseValid());
    }

    /**
     * True only when the activity's mHasFragmentFullScreen is false and every flag in this
     * expression is false. Any single open panel in the list makes it false.
     */
    public boolean isDashboardShowing()
    {
        return !getActivity().mHasFragmentFullScreen       && !mStreamingShowing
                && !mWebBrowserShowing && !mWebInterfaceShowing
                && !mCommandShowing         && !mSlicerShowing              && !mSlicerEditProfileShowing
                && !mPrinterConnectionShowing && !mPrinterToolsShowing
                && !mManualShowing             && !mAppSettingsShowing             && !mOctoPrintProfileSelectorShowing
                && !mOctoPrintProfilesShowing  && !mFullScreenHelperShowing             && !mRealTimeVisualizerShowing
                && !mTimelapsesShowing  && !mGcodeScriptsShowing        && !mScreenSaverShowing
                && !mCultsEngineShowing && !mPluginsShowing && !mPluginPageShowing && !mProfileSettingsShowing
                && !mDebugBridgeShowing && !mContributorsShowing
                && !mFileDetailsShowing;
    }

    /**
     * Mirror of startScreenLocker: hides the container before removing the fragment and clears the
     * flag last. A call while inactive does nothing.
     */
    public void stopScreenLocker()
    {
        if (mScreenLockerActive)
        {
            // Hide panel.
            getActivity().findViewById(R.id.fl_lock_screen).setVisibility(View.GONE);

            // Remove fragment.
            getActivity().getFragments().removeFragment(FragmentScreenLocker.class);
            mScreenLockerActive = false;
        }
    }

    /**
     * Connects only when checkCurrentProfile(false) accepts a current profile. The connector
     * receives OctoPrintProfile.getCurrent() before connectOctoPrint is called, and
     * mConnectingOctoPrint is raised afterwards. Without an accepted profile, only the vibration
     * happens.
     */
    public void onActionConnectServer()
    {
        mVibration.normal();

        // Check if user have a profile.
        if (getActivity().checkCurrentProfile(false))
        {
            getActivity().getServerConnector().setOctoPrintProfile(OctoPrintProfile.getCurrent());
            getActivity().getServerConnector().connectOctoPrint(false);

            getActivity().mConnectingOctoPrint = true;
        }
    }

    /**
     * Three outcomes. An open printer-connection panel is closed with animation. Otherwise, a
     * printer that Printoid.getCache() reports as disconnected gets a connection request. A
     * connected one gets a yes/no confirmation dialog tagged "disconnect", whose answer goes to
     * UnsavedChangesListener.
     */
    public void onActionConnectPrinter()
    {
        mVibration.normal();

        if (mPrinterConnectionShowing)
        {
            stopPrinterConnection(true);
        }
        else
        {
            if (!Printoid.getCache().getConnection().getCurrent().isConnected())
            {
                getActivity().getPrinterConnector().requestConnectPrinter();
            }
            else
            {
                // fragmentManager comes from the inherited helper state; the dialog tag
                // "disconnect" identifies it in that manager.
                DialogFragment.build(getActivity(),
                                R.string.alert_disconnect_printer_title,
                                R.string.alert_disconnect_printer_message,
                                R.string.yes, R.string.no,
                                new UnsavedChangesListener(this, 1))
                             .show(fragmentManager, "disconnect");
            }
        }
    }

    /**
     * Template for most toggles below. It vibrates, closes other features, then closes this one if
     * it is open or opens it. Opening swaps in the fragment, sizes the container, closes the menu
     * and right panel, reloads, shows the container, sets the flag and pushes the feature.
     */
    public void onActionAppSettings()
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.APP_SETTINGS;

        // Stop others fragments.
        closeOtherFeatures(feature);

        // closeOtherFeatures skips the opening feature, so this flag still tells whether app
        // settings were open before the call.
        if (mAppSettingsShowing)
        {
            stopAppSettings(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.appSettings, FragmentAppSettings.class);

            // Set fullscreen.
            fragments.appSettings.setFullScreen(true);

            // Full width in portrait, else 70% of the screen for the weight.
            if (fragments.isPortrait())
                fragments.enableFullScreen();
            else
                fragments.setFeatureWeight(0.7f);

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            // The reload runs after the sizing and before the panel is shown.
            getActivity().getFragments().appSettings.reload(getActivity());

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mAppSettingsShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * Every stop method below has this shape. The flag is cleared in both modes. With animate
     * true, the feature is also removed from the stack and the container plays the hide animation
     * with a callback runnable. With false, the container is left as it is for the feature that
     * closeOtherFeatures is making way for.
     */
    public void stopAppSettings(boolean animate)
    {
        mAppSettingsShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.APP_SETTINGS);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), (getActivity().findViewById(R.id.feature_container)),
                                            new FragmentActionRunnable(this, 6));
        }
    }


    /**
     * Opens profile settings with a null category, which reaches the fragment's reload unchanged.
     */
    public void onActionProfileSettings()
    {
        onActionProfileSettings(null);
    }

    /**
     * Printer tools swap in FragmentMoreTools and call adjustPresets before fill. Unlike most
     * toggles, it does not check the menu and right panel itself; closeOtherFeatures has closed
     * both just before.
     */
    public void onActionPrinterTools()
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.PRINTER_TOOLS;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mPrinterToolsShowing)
        {
            stopPrinterTools(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.moreTools, FragmentMoreTools.class);

            // Enable fullscreen.
            fragments.enableFullScreen();
            // Load the more tools fragment.
            getActivity().getFragments().moreTools.adjustPresets();
            getActivity().getFragments().moreTools.fill();

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mPrinterToolsShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * Gcode scripts toggle. The fragment's reload runs only when getGcodeScripts() returns
     * non-null, yet the panel is shown and the flag set either way.
     */
    public void onActionGcodeScripts()
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.GCODE_SCRIPTS;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mGcodeScriptsShowing)
        {
            stopGcodeScripts(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.gcodeScripts, FragmentGcodeScripts.class);
            // Enable fullscreen.
            fragments.enableFullScreen();

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            // Load the gcode scripts fragment.
            if (getActivity().getFragments().getGcodeScripts() != null)
            {
                getActivity().getFragments().getGcodeScripts().reload();
            }

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mGcodeScriptsShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * FILES has no panel or flag of its own. It passes FULLSCREEN_HELPER to closeOtherFeatures so
     * the fullscreen switcher survives the cleanup.
     */
    public void onActionFiles()
    {
        // Vibration.
        mVibration.normal();

        // Stop others fragments.
        closeOtherFeatures(Feature.FULLSCREEN_HELPER);

        // When the switcher is fullscreen but the files fragment is not, this call toggles the
        // switcher closed, with isBackAction false so the stack keeps its entries. Otherwise FILES
        // goes on top of the stack and files switch to fullscreen.
        if (!getActivity().getFragments().getFiles().isFullScreen()               &&
             getActivity().getFragments().getSwitcher().isFullScreen())
        {
            // Close the switcher.
            onActionFullScreenMode(false);
        }
        else
        {
            // Push feature.
            pushFeature(Feature.FILES);

            // Make files full screen.
            getActivity().getFragments().switchFilesFullScreen(true, true, true);
        }
    }

    /**
     * Manual toggle. The fragment is only swapped in and shown; no reload call is made before the
     * container appears.
     */
    public void onActionManual()
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.MANUAL;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mManualShowing)
        {
            stopManual(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.manual, FragmentManual.class);
            // Enable fullscreen.
            fragments.enableFullScreen();

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mManualShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * Same toggle shape as onActionManual, with FragmentContributors and its own flag and feature.
     */
    public void onActionContributors()
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.CONTRIBUTORS;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mContributorsShowing)
        {
            stopContributors(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.contributors, FragmentContributors.class);
            // Enable fullscreen.
            fragments.enableFullScreen();

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mContributorsShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * Cults engine toggle. The reload reads the cultsEngine field directly, not through a getter,
     * and is skipped when that field is null.
     */
    public void onActionCultsEngine()
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.CULTS;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mCultsEngineShowing)
        {
            stopCultsEngine(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.cultsEngine, FragmentCultsEngine.class);
            // Enable fullscreen.
            fragments.enableFullScreen();

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            // Load the cults engine.
            if (getActivity().getFragments().cultsEngine != null)
            {
                getActivity().getFragments().cultsEngine.reload();
            }

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mCultsEngineShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * Gated first. Without mAllowStreaming and a valid license, no feature is closed and only the
     * pro dialog appears, so whatever is open stays open.
     */
    public void onActionStreaming()
    {
        // Vibration.
        mVibration.normal();

        // Check if the user can display the streaming.
        if (getActivity().mAllowStreaming && Printoid.isLicenseValid())
        {
            final Feature feature = Feature.STREAMING;

            // Stop others fragments.
            closeOtherFeatures(feature);

            if (mStreamingShowing)
            {
                stopStreaming2(true);
            }
            else
            {
                // Replace fragment.
                HomeFragmentHelper fragments = getActivity().getFragments();
                fragments.replaceFragment(R.id.fl_feature, fragments.streaming, FragmentStreaming.class);

                // Default to fullscreen in portrait.
                final boolean f = fragments.isPortrait();
                // Enable fullscreen.
                fragments.switchStreamingFullScreen(fragments.settings.getBoolean("streaming-fullscreen", f));

                // Stop the menu and the right panel.
                if (mMenuShowing)
                    stopMenu();
                if (mRightPanelShowing)
                    stopRightPanel();

                // Reload fragment.
                getActivity().getFragments().getStreaming().initWebcam();
                // The streaming init calls run after the fullscreen choice and before the
                // container is shown. The overlay tools are enabled on every open.
                getActivity().getFragments().getStreaming().allowOverlayTools(true);
                getActivity().getFragments().getStreaming().initTitleBar();
                getActivity().getFragments().getStreaming().initControlPosition();
                getActivity().getFragments().getStreaming().initInformations();

                SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

                mStreamingShowing = true;

                // Push feature.
                FeatureStackHelper.push(this, feature);
            }
        }
        else
        {
            showProFeatureDialog(R.string.alert_pro_feature_streaming_msg);
        }
    }

    /**
     * Unlike the other gated features, the license and mAllowOctoprintWebInterface are checked
     * after the fragment swap and the menu closing. A refusal leaves the webBrowser fragment in
     * R.id.fl_feature without showing the container; the flag stays false and nothing is pushed.
     */
    public void onActionOctoPrintWebInterface()
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.WEB_INTERFACE;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mWebInterfaceShowing)
        {
            stopWebInterface(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.webBrowser, FragmentWebBrowser.class);

            // Enable fullscreen.
            fragments.enableFullScreen();

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            // Check if the user can display the web interface.
            if (getActivity().mAllowOctoprintWebInterface && Printoid.isLicenseValid())
            {
                // Uses AnimTool.appearPanel rather than SetDefaultsListener.showPanel, then starts
                // the interface in the shared webBrowser fragment.
                AnimTool.appearPanel(getActivity(), getActivity().findViewById(R.id.feature_container));
                // Start webkit view fragment.
                getActivity().getFragments().webBrowser.startOctoprintWebInterface();

                mWebInterfaceShowing = true;

                // Push feature.
                FeatureStackHelper.push(this, feature);
            }
            else
            {
                showProFeatureDialog(R.string.alert_pro_feature_octoprint_web_interface_msg);
            }
        }
    }

    /**
     * Gated like streaming. A refusal shows the plugins pro-feature message and leaves the open
     * features alone.
     */
    public void onActionPlugins()
    {
        // Vibration.
        mVibration.normal();

        // Check if the user can display the plugins.
        if (getActivity().mAllowPlugins && Printoid.isLicenseValid())
        {
            final Feature feature = Feature.PLUGINS;

            // Stop others fragments.
            closeOtherFeatures(feature);

            if (mPluginsShowing)
            {
                stopPlugins(true);
            }
            else
            {
                // Replace fragment.
                HomeFragmentHelper fragments = getActivity().getFragments();
                fragments.replaceFragment(R.id.fl_feature, fragments.plugins, FragmentPlugins.class);

                // Enable fullscreen.
                fragments.enableFullScreen();

                // Stop the menu and the right panel.
                if (mMenuShowing)
                    stopMenu();
                if (mRightPanelShowing)
                    stopRightPanel();

                SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

                mPluginsShowing = true;

                // Push feature.
                FeatureStackHelper.push(this, feature);
            }
        }
        else
        {
            showProFeatureDialog(R.string.alert_pro_feature_plugins_msg);
        }
    }

    /**
     * Debug bridge toggle, with the same shape as the manual and contributors toggles.
     */
    public void onActionPrintoidDebugBridge()
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.DEBUG_BRIDGE;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mDebugBridgeShowing)
        {
            stopDebugBridge(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.debugBridge, FragmentDebugBridge.class);

            // Enable fullscreen.
            fragments.enableFullScreen();

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mDebugBridgeShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * mPluginClass is saved before the license check, so even a refused call changes the class
     * that a PLUGIN_PAGE replay will use. With a plugin page already showing, the call closes it
     * whatever pluginClass is.
     */
    public void onActionPlugin(final Class<? extends AbstractFragmentPlugin> pluginClass)
    {
        // Vibration.
        mVibration.normal();

        // Save the fragment plugin we started to be able to display it again from the stack.
        mPluginClass = pluginClass;

        // Check if the user can display the plugins.
        if (getActivity().mAllowPlugins && Printoid.isLicenseValid())
        {
            final Feature feature = Feature.PLUGIN_PAGE;

            // Stop others fragments.
            closeOtherFeatures(feature);

            if (mPluginPageShowing)
            {
                stopPluginPage(true);
            }
            else
            {
                // Replace fragment.
                HomeFragmentHelper fragments = getActivity().getFragments();
                // The page is looked up in fragments.pages by the fully qualified class name and
                // cast to AbstractFragmentPlugin.
                final AbstractFragmentPlugin fragmentPlugin = (AbstractFragmentPlugin) fragments.pages.get(pluginClass.getName());
                // Only a registered page is swapped in and made fullscreen; the remaining steps
                // below run either way.
                if (fragmentPlugin != null)
                {
                    fragments.replaceFragment(R.id.fl_feature, fragmentPlugin, pluginClass);

                    // Enable fullscreen.
                    fragments.enableFullScreen();
                }

                // Stop the menu and the right panel.
                if (mMenuShowing)
                    stopMenu();
                if (mRightPanelShowing)
                    stopRightPanel();

                SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

                mPluginPageShowing = true;

                // Push feature.
                FeatureStackHelper.push(this, feature);
            }
        }
        else
        {
            showProFeatureDialog(R.string.alert_pro_feature_plugins_msg);
        }
    }

    /**
     * Toggle for the profiles editor. Opening is delegated to startOctoPrintProfiles so animate
     * can reach its reload; closing always animates.
     */
    public void onActionOctoPrintProfiles(final boolean animate)
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.OCTOPRINT_PROFILES;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mOctoPrintProfilesShowing)
            stopOctoPrintProfiles(true);
        else
            startOctoPrintProfiles(animate);
    }

    /**
     * Profile selector toggle. It opens without vibration, fills the profile list before showing,
     * and uses a fade-in instead of showPanel; stopOctoPrintProfileSelector fades out to match.
     */
    public void onActionOctoPrintProfileSelector()
    {
        final Feature feature = Feature.PROFILE_SELECTOR;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mOctoPrintProfileSelectorShowing)
        {
            stopOctoPrintProfileSelector(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.octoPrintProfileSelector, FragmentOctoPrintProfileSelector.class);

            // Enable fullscreen.
            fragments.enableFullScreen();

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            getActivity().getFragments().octoPrintProfileSelector.fillProfiles();

            AnimTool.appearFadeIn(getActivity(), getActivity().findViewById(R.id.feature_container));

            mOctoPrintProfileSelectorShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * Toggles fullscreen for whatever is showing. Open printer-connection and profile-selector
     * panels are closed first with animation, which also drops them from the stack. Then the first
     * match wins: streaming, real-time visualizer, slicer, then slicer profile editor each flip
     * their own fullscreen state. With none of those, and no web browser, web interface or screen
     * saver, the switcher's fullscreen helper opens or closes. If one of those three is showing,
     * nothing more happens.
     */
    public void onActionFullScreenMode(final boolean isBackAction)
    {
        // Vibration.
        mVibration.normal();

        // Printer Connection
        if (mPrinterConnectionShowing)
            stopPrinterConnection(true);

        // Oprofile Selection
        if (mOctoPrintProfileSelectorShowing)
            stopOctoPrintProfileSelector(true);

        if (mStreamingShowing)
        {
            // Flips the current state: a stream that is fullscreen gets
            // switchStreamingFullScreen(false), and one that is not gets true.
            getActivity().getFragments().switchStreamingFullScreen(!getActivity().getFragments().getStreaming().isFullScreen());
        }
        else if (mRealTimeVisualizerShowing)
        {
            getActivity().getFragments().switchRealTimeVisualizerFullScreen(!getActivity().getFragments().getRealTimeVisualizer().isFullScreen());
        }
        else if (mSlicerShowing)
        {
            getActivity().getFragments().switchSlicerFullScreen(!getActivity().getFragments().getSlicer().isFullScreen());
        }
        else if (mSlicerEditProfileShowing)
        {
            getActivity().getFragments().switchSlicerEditProfileFullScreen(!getActivity().getFragments().getSlicerEditProfile().isFullScreen());
        }
        else if (!mWebBrowserShowing && !mWebInterfaceShowing && !mScreenSaverShowing)
        {
            // When opening, the helper fragment goes into R.id.fl_fullScreen rather than the
            // feature container, and the switcher opens its selector with that fragment.
            if (!getActivity().getFragments().getSwitcher().isFullScreen())
            {
                // Replace fragment.
                HomeFragmentHelper fragments = getActivity().getFragments();
                fragments.replaceFragment(R.id.fl_fullScreen, fragments.fullScreenHelper, FragmentFullScreenHelper.class);
                // Enable fullscreen.
                getActivity().getFragments().getSwitcher().openFullScreenSelector(getActivity().getFragments().fullScreenHelper);
                // The flag is raised before switchAppIconState, which runs on this opening branch
                // only.
                mFullScreenHelperShowing = true;

                getActivity().switchAppIconState();
            }
            else
            {
                getActivity().getFragments().getSwitcher().closeFullScreen();
                mFullScreenHelperShowing = false;

                // Closing clears both mFullScreenHelperShowing and the activity's
                // mHasFragmentFullScreen, which isDashboardShowing reads.
                getActivity().mHasFragmentFullScreen = false;

                // Only a back action drops the fullscreen entries. closeOtherFeatures,
                // onActionFiles and the stack replay all pass false, which keeps those entries
                // available for later replay.
                if (isBackAction)
                {
                    // Remove the fullscreen features from the stack.
                    removeFromStack(Feature.FILES);
                    removeFromStack(Feature.TEMPERATURE);
                    removeFromStack(Feature.MONITOR);
                    removeFromStack(Feature.CONTROL);
                }

                HomeActionNavigator.closeFragment(this, FragmentFullScreenHelper.class);
            }
        }
    }

    /**
     * Timelapses toggle. It fills the fragment with the timelapses from Printoid.getCache(), then
     * restores the last configuration; both steps are skipped when getTimelapse() is null.
     */
    public void onActionTimelapses()
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.TIMELAPSES;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mTimelapsesShowing)
        {
            stopTimelapses(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.timelapse, FragmentTimelapse.class);

            // Enable fullscreen.
            fragments.enableFullScreen();

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            // Load the timelapse fragment.
            if (getActivity().getFragments().getTimelapse() != null)
            {
                // Set timelapses.
                getActivity().getFragments().getTimelapse().setTimelapses(Printoid.getCache().getTimelapses().getTimelapses());
                // Fill the last configuration.
                getActivity().getFragments().getTimelapse().fillConfiguration();
            }

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mTimelapsesShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * Real-time simulator toggle, gated by mAllowVisualizer and the license. A refusal shows the
     * realtime layers pro message.
     */
    public void onActionRealTimeSimulator()
    {
        // Vibration.
        mVibration.normal();

        // Check if the user can display the simulator.
        if (getActivity().mAllowVisualizer && Printoid.isLicenseValid())
        {
            final Feature feature = Feature.REAL_TIME_SIMULATOR;

            // Stop others fragments.
            closeOtherFeatures(feature);

            if (mRealTimeVisualizerShowing)
            {
                stopRealTimeSimulator(true);
            }
            else
            {
                // Replace fragment.
                HomeFragmentHelper fragments = getActivity().getFragments();
                // Fullscreen follows the "realtime-visualizer-fullscreen" preference and defaults
                // to true when nothing is saved.
                fragments.replaceFragment(R.id.fl_feature, fragments.realTimeVisualizer, FragmentRealTimeVisualizer.class);

                // Enable fullscreen.
                fragments.switchRealTimeVisualizerFullScreen(fragments.settings.getBoolean("realtime-visualizer-fullscreen", true));

                // Stop the menu and the right panel.
                if (mMenuShowing)
                    stopMenu();
                if (mRightPanelShowing)
                    stopRightPanel();

                // Start the simulation with the current job.
                final String  fileName          = Printoid.getCache().getJob().getJob().getFile().getName()                 != null ? Printoid.getCache().getJob().getJob().getFile().getName() : "";
                // Each job value from Printoid.getCache() is replaced when null: the file name by
                // an empty string, and the byte and time values by 0. Only these final values are
                // null-checked, not the objects reached on the way to them.
                final long    printedBytes      = Printoid.getCache().getJob().getProgress().getFilepos()             != null ? Printoid.getCache().getJob().getProgress().getFilepos().longValue() : 0L;
                final long    printTimeLeft     = Printoid.getCache().getJob().getProgress().getPrintTimeLeft()       != null ? Printoid.getCache().getJob().getProgress().getPrintTimeLeft().longValue() : 0L;
                final long    fileSize          = Printoid.getCache().getJob().getJob().getFile().getSize()             != null ? Printoid.getCache().getJob().getJob().getFile().getSize().longValue() : 0L;

                // start takes fileSize before printTimeLeft, unlike the declaration order above. A
                // job at filepos 1200 of a 4800-byte file with no time estimate starts as
                // start(name, 1200, 4800, 0).
                getActivity().getFragments().getRealTimeVisualizer().start(fileName, printedBytes, fileSize, printTimeLeft);

                SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

                mRealTimeVisualizerShowing = true;

                // Push feature.
                FeatureStackHelper.push(this, feature);
            }
        }
        else
        {
            showProFeatureDialog(R.string.alert_pro_feature_realtime_layers_msg);
        }
    }

    /**
     * Command terminal toggle, gated by mAllowCommand and the license. reset() is called on the
     * commands fragment every time it opens.
     */
    public void onActionCommands()
    {
        // Vibration.
        mVibration.normal();

        // Check if the user can use the terminal.
        if (getActivity().mAllowCommand && Printoid.isLicenseValid())
        {
            final Feature feature = Feature.COMMANDS;

            // Stop others fragments.
            closeOtherFeatures(feature);

            if (mCommandShowing)
            {
                stopCommands(true);
            }
            else
            {
                // Replace fragment.
                HomeFragmentHelper fragments = getActivity().getFragments();
                fragments.replaceFragment(R.id.fl_feature, fragments.commands, FragmentCommands.class);
                // Enable fullscreen.
                fragments.enableFullScreen();

                // Stop the menu and the right panel.
                if (mMenuShowing)
                    stopMenu();
                if (mRightPanelShowing)
                    stopRightPanel();

                // Load the command fragment.
                getActivity().getFragments().getCommands().reset();

                SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

                mCommandShowing = true;

                // Push feature.
                FeatureStackHelper.push(this, feature);
            }
        }
        else
        {
            showProFeatureDialog(R.string.alert_pro_feature_command_msg);
        }
    }

    /**
     * manualTriggered only controls the vibration, so a replay from the stack opens silently. The
     * title bar is hidden before the fragment swap, and a fade-in replaces showPanel. A refusal
     * reuses the streaming pro-feature message.
     */
    public void onActionScreenSaver(final boolean manualTriggered)
    {
        // Vibration.
        if (manualTriggered)
            mVibration.normal();

        // Check if the user can use the screen saver.
        if (getActivity().mAllowScreenSaver && Printoid.isLicenseValid())
        {
            final Feature feature = Feature.SCREEN_SAVER;

            // Stop others fragments.
            closeOtherFeatures(feature);

            if (mScreenSaverShowing)
            {
                stopScreenSaver(true);
            }
            else
            {
                // Hide action bar.
                getActivity().getTitleBar().setVisibility(View.GONE);

                // Replace fragment.
                HomeFragmentHelper fragments = getActivity().getFragments();
                fragments.replaceFragment(R.id.fl_feature, fragments.screenSaver, FragmentScreenSaver.class);
                // Enable fullscreen.
                fragments.enableFullScreen();

                // Stop the menu and the right panel.
                if (mMenuShowing)
                    stopMenu();
                if (mRightPanelShowing)
                    stopRightPanel();

                // Reload fragment.
                getActivity().getFragments().getScreenSaver().initWebcam(true);
                // The webcam and information views are initialised before the fade-in, after the
                // fragment swap.
                getActivity().getFragments().getScreenSaver().initInformations();

                AnimTool.appearFadeIn(getActivity(), getActivity().findViewById(R.id.feature_container), true);

                mScreenSaverShowing = true;

                // Push feature.
                FeatureStackHelper.push(this, feature);
            }
        }
        else
        {
            showProFeatureDialog(R.string.alert_pro_feature_streaming_msg);
        }
    }

    /**
     * All of the panel's opening is delegated to PrinterConnectionRunnable on the UI thread, which
     * runOnUiThread runs at once when already on the main thread.
     */
    public void onActionPrinterConnection()
    {
        getActivity().runOnUiThread(new PrinterConnectionRunnable(this, 0));
    }

    /**
     * customActionPosition may be null and is handed to the fragment after the fullscreen call,
     * before the container is shown. CUSTOMIZE_CONTROLS has no case in showNextFeatureFromStack,
     * so it is never replayed from the stack.
     */
    public void onActionCustomizeControls(final @Nullable CustomActionPosition customActionPosition)
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.CUSTOMIZE_CONTROLS;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mCustomizeControlsShowing)
        {
            stopCustomizeControls(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.customizeControls, FragmentCustomizeControls.class);

            // Set fullscreen.
            fragments.enableFullScreen();

            // Fill
            getActivity().getFragments().getCustomizeControlsFragment().setActionPosition(customActionPosition);

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mCustomizeControlsShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * Starts a separate activity from IntentProvider and leaves every open feature and the stack
     * as they are.
     */
    public void onActionTutorials()
    {
        // Vibration.
        mVibration.normal();

        final Intent intent = IntentProvider.getTutorialsActivityIntent(getActivity());
        getActivity().startActivity(intent);
    }

    /**
     * Closes other features for WEB_BROWSER, then either closes an open web browser with animation
     * or opens a Custom Tab. The news flag picks the news page string or the main site string. The
     * Custom Tab path sets no flag and pushes nothing.
     */
    public void onActionPrintoidWebSite(final boolean news)
    {
        // Vibration.
        mVibration.normal();

        // Stop others fragments.
        closeOtherFeatures(Feature.WEB_BROWSER);

        if (mWebBrowserShowing)
        {
            stopWebBrowser(true);
        }
        else
        {
            if (news)
            {
                CustomTabHandler.startCustomTab(getActivity(), getActivity().getString(R.string.printoid_web_site_news));
            }
            else
            {
                CustomTabHandler.startCustomTab(getActivity(), getActivity().getString(R.string.printoid_web_site));
            }
        }
    }

    /**
     * fileDetails is saved before the toggle check, so even a call that closes the slicer updates
     * what SLICER replays. This toggle pushes through pushFeature directly and switches the app
     * icon state. Slicing starts only after the panel is shown and the flag set.
     */
    public void onActionSlicer(@NonNull final FileDetails fileDetails)
    {
        // Vibration.
        mVibration.normal();

        mSlicerFile = fileDetails;

        final Feature feature = Feature.SLICER;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mSlicerShowing)
        {
            stopSlicer(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            // Fullscreen then follows the "slicer-fullscreen" preference, true when nothing is
            // saved.
            fragments.replaceFragment(R.id.fl_feature, fragments.slicer, FragmentSlicer.class);

            // Enable fullscreen.
            fragments.switchSlicerFullScreen(fragments.settings.getBoolean("slicer-fullscreen", true));

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mSlicerShowing = true;

            // Push feature.
            pushFeature(Feature.SLICER);

            getActivity().switchAppIconState();

            // Slice file now.
            getActivity().getFragments().getSlicer().sliceFile(fileDetails);
        }
    }

    /**
     * No vibration here. The three arguments are saved first for replay, and profile and details
     * may be null; they reach editProfile unchanged once the panel is shown.
     */
    public void onActionSlicerProfileEditor(@NonNull final Slicer slicer,
                                             @Nullable final SlicerProfile profile,
                                             @Nullable final SlicerProfileDetails details)
    {
        mSlicer          = slicer;
        mSlicerProfile   = profile;
        mSlicerProfileDetails = details;

        final Feature feature = Feature.EDIT_SLICER_PROFILE;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mSlicerEditProfileShowing)
        {
            stopSlicerProfileEditor(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            // Fullscreen then follows the "slicer-profile-editor-fullscreen" preference, true when
            // nothing is saved.
            fragments.replaceFragment(R.id.fl_feature, fragments.slicerEditProfile, FragmentSlicerEditProfile.class);

            // Enable fullscreen.
            fragments.switchSlicerEditProfileFullScreen(fragments.settings.getBoolean("slicer-profile-editor-fullscreen", true));

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mSlicerEditProfileShowing = true;

            // Push feature.
            pushFeature(Feature.EDIT_SLICER_PROFILE);

            getActivity().switchAppIconState();

            // Edit slicer now.
            getActivity().getFragments().getSlicerEditProfile().editProfile(slicer, profile, details);
        }
    }

    /**
     * position is saved with the file for replay. Unlike the other panels, no fullscreen or weight
     * call is made here, and setFile runs before the container is shown.
     */
    public void onActionFileDetails(@NonNull final FileDetails fileDetails, final int position)
    {
        // Vibration.
        mVibration.normal();

        mFileDetails = fileDetails;
        mFileDetailsPosition = position;

        final Feature feature = Feature.FILE_DETAILS;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mFileDetailsShowing)
        {
            stopFileDetails(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.fileDetails, FragmentFileDetails.class);

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            getActivity().getFragments().fileDetails.setFile(fileDetails, position);

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mFileDetailsShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * Sized like app settings: full width in portrait, weight 0.7 in landscape. The category,
     * possibly null, is passed to the fragment's reload unchanged.
     */
    public void onActionProfileSettings(@Nullable final FragmentProfileSettings.Category category)
    {
        // Vibration.
        mVibration.normal();

        final Feature feature = Feature.PROFILE_SETTINGS;

        // Stop others fragments.
        closeOtherFeatures(feature);

        if (mProfileSettingsShowing)
        {
            stopProfileSettings(true);
        }
        else
        {
            // Replace fragment.
            HomeFragmentHelper fragments = getActivity().getFragments();
            fragments.replaceFragment(R.id.fl_feature, fragments.profileSettings, FragmentProfileSettings.class);

            // Set fullscreen.
            fragments.profileSettings.setFullScreen(true);

            // Full width in portrait, else 70% of the screen for the weight.
            if (fragments.isPortrait())
                fragments.enableFullScreen();
            else
                fragments.setFeatureWeight(0.7f);

            // Stop the menu and the right panel.
            if (mMenuShowing)
                stopMenu();
            if (mRightPanelShowing)
                stopRightPanel();

            getActivity().getFragments().profileSettings.reload(getActivity(), category);

            SetDefaultsListener.showPanel(this, R.id.feature_container, getActivity());

            mProfileSettingsShowing = true;

            // Push feature.
            FeatureStackHelper.push(this, feature);
        }
    }

    /**
     * Sends only the values that are zero or more; a negative value leaves that target alone, and
     * zero is sent. Fans map to indices 0 and 1, heads to 0 through 9, plus the bed and the
     * chamber (the enclosure argument). Example: head0=210, bed=60 and every other value -1 makes
     * exactly two calls, head 0 to 210 and the bed to 60.
     */
    public void sendPrinterToolCommand(final int fan0, final int fan1,
                                        final int head0, final int head1, final int head2, final int head3, final int head4, final int head5, final int head6, final int head7, final int head8, final int head9,
                                        final int bed,
                                        final int enclosure)
    {
        if (fan0 >= 0)
            getActivity().getFragments().getControl().setTargetFanSpeed(0, fan0, false, true);

        if (fan1 >= 0)
            getActivity().getFragments().getControl().setTargetFanSpeed(1, fan1, false, true);

        if (head0 >= 0)
            getActivity().getFragments().getControl().setTargetPrinterHead(0, head0, false, true);

        if (head1 >= 0)
            getActivity().getFragments().getControl().setTargetPrinterHead(1, head1, false, true);

        if (head2 >= 0)
            getActivity().getFragments().getControl().setTargetPrinterHead(2, head2, false, true);

        if (head3 >= 0)
            getActivity().getFragments().getControl().setTargetPrinterHead(3, head3, false, true);

        if (head4 >= 0)
            getActivity().getFragments().getControl().setTargetPrinterHead(4, head4, false, true);

        if (head5 >= 0)
            getActivity().getFragments().getControl().setTargetPrinterHead(5, head5, false, true);

        if (head6 >= 0)
            getActivity().getFragments().getControl().setTargetPrinterHead(6, head6, false, true);

        if (head7 >= 0)
            getActivity().getFragments().getControl().setTargetPrinterHead(7, head7, false, true);

        if (head8 >= 0)
            getActivity().getFragments().getControl().setTargetPrinterHead(8, head8, false, true);

        if (head9 >= 0)
            getActivity().getFragments().getControl().setTargetPrinterHead(9, head9, false, true);

        if (bed >= 0)
            getActivity().getFragments().getControl().setTargetHotBed(bed, false, true);

        if (enclosure >= 0)
            getActivity().getFragments().getControl().setTargetChamber(enclosure, false, true);
    }




    /**
     * webBrowser.stop() runs in both modes, so a web interface closed by closeOtherFeatures is
     * stopped too. The flag is cleared after it.
     */
    public final void stopWebInterface(boolean animate)
    {
        // Stop webbrowser.
        getActivity().getFragments().webBrowser.stop();

        mWebInterfaceShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.WEB_INTERFACE);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new DelayedUnlockTask(this, 9));
        }
    }

    /**
     * Clears the flag and, when animated, the stack entry and the panel; no call is made to the
     * slicer fragment here.
     */
    public void stopSlicer(boolean animate)
    {
        mSlicerShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.SLICER);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new HomeActionRunnable(this, 0));
        }
    }

    /**
     * Same shape as stopSlicer for the profile editor; no editor fragment call is made.
     */
    public final void stopSlicerProfileEditor(boolean animate)
    {
        mSlicerEditProfileShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.EDIT_SLICER_PROFILE);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new PanelHideRunnable(this, 1));
        }
    }

    /**
     * Stops the shared webBrowser fragment like stopWebInterface, even when animate is false.
     */
    public final void stopWebBrowser(boolean animate)
    {
        // Stop webbrowser.
        getActivity().getFragments().webBrowser.stop();

        mWebBrowserShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.WEB_BROWSER);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new PanelActionRunnable(this, 0));
        }
    }

    /**
     * Same shape as stopAppSettings; the hide callback is a DelayedErrorResetTask.
     */
    public final void stopCommands(boolean animate)
    {
        mCommandShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.COMMANDS);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new DelayedErrorResetTask(this, 6));
        }
    }

    /**
     * Same shape as stopAppSettings; the hide callback is a DelayedEnableRunnable.
     */
    public final void stopPrinterTools(boolean animate)
    {
        mPrinterToolsShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.PRINTER_TOOLS);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new DelayedEnableRunnable(this, 6));
        }
    }

    /**
     * Same shape as stopAppSettings; the hide callback is a HomeActionRunnable.
     */
    public final void stopContributors(boolean animate)
    {
        mContributorsShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.CONTRIBUTORS);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new HomeActionRunnable(this, 1));
        }
    }

    /**
     * Same shape as stopAppSettings. The saved mFileDetails and position are kept, so a later
     * replay still has them.
     */
    public final void stopFileDetails(boolean animate)
    {
        mFileDetailsShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.FILE_DETAILS);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new DelayedResetTask(this, 6));
        }
    }

    /**
     * Same shape as stopAppSettings; the hide callback is a BackNavigationRunnable.
     */
    public final void stopDebugBridge(boolean animate)
    {
        mDebugBridgeShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.DEBUG_BRIDGE);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new BackNavigationRunnable(this, 4));
        }
    }

    /**
     * Same shape as stopAppSettings. mPluginClass is kept for a later replay of PLUGIN_PAGE.
     */
    public final void stopPluginPage(boolean animate)
    {
        mPluginPageShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.PLUGIN_PAGE);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new PrinterConnectionRunnable(this, 1));
        }
    }

    /**
     * Same shape as stopAppSettings; the hide callback is a FeatureCloseRunnable.
     */
    public final void stopPlugins(boolean animate)
    {
        mPluginsShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.PLUGINS);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new FeatureCloseRunnable(this, 1));
        }
    }

    /**
     * Same shape as stopPlugins, with a FeatureCloseRunnable built on a different number.
     */
    public final void stopGcodeScripts(boolean animate)
    {
        mGcodeScriptsShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.GCODE_SCRIPTS);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new FeatureCloseRunnable(this, 0));
        }
    }

    /**
     * Same shape as stopAppSettings; the hide callback is a ManualCloseRunnable.
     */
    public final void stopManual(boolean animate)
    {
        mManualShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.MANUAL);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new ManualCloseRunnable(this, 6));
        }
    }

    /**
     * Same shape as stopAppSettings; the hide callback is a DeferredActionRunnable2.
     */
    public final void stopCultsEngine(boolean animate)
    {
        mCultsEngineShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.CULTS);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new DeferredActionRunnable2(this, 8));
        }
    }

    /**
     * The screen saver's streaming is stopped in both modes, before the flag is cleared. The
     * animated path fades out, mirroring the fade-in used to open it.
     */
    public final void stopScreenSaver(boolean animate)
    {
        // Stop screen saver streaming.
        getActivity().getFragments().getScreenSaver().stopStreaming();

        mScreenSaverShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.SCREEN_SAVER);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearFadeOut(getActivity(), getActivity().findViewById(R.id.feature_container), new NavigationRunnable(this, 1), false);
        }
    }

    /**
     * stopStreaming() runs in both modes before the flag is cleared, so a stream displaced by
     * another feature is stopped as well.
     */
    public final void stopStreaming2(boolean animate)
    {
        // Stop streaming.
        getActivity().getFragments().getStreaming().stopStreaming();

        mStreamingShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.STREAMING);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new FragmentRunnable(this, 4));
        }
    }

    /**
     * Same shape as stopAppSettings; the hide callback is a PanelHideRunnable.
     */
    public final void stopTimelapses(boolean animate)
    {
        mTimelapsesShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.TIMELAPSES);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new PanelHideRunnable(this, 0));
        }
    }

    /**
     * Same shape as stopAppSettings; the hide callback is a SimulatorCloseRunnable.
     */
    public void stopRealTimeSimulator(boolean animate)
    {
        mRealTimeVisualizerShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.REAL_TIME_SIMULATOR);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new SimulatorCloseRunnable(this, 4));
        }
    }

    /**
     * Called with true from onActionConnectPrinter and onActionFullScreenMode, and with false from
     * closeOtherFeatures.
     */
    public void stopPrinterConnection(boolean animate)
    {
        mPrinterConnectionShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.PRINTER_CONNECTION);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new RefreshSettingsRunnable(this, 3));
        }
    }

    public void stopOctoPrintProfiles(boolean animate)
    {
        mOctoPrintProfilesShowing = false;
        // Restarts polling only when startOctoPrintProfiles paused a running pull. This runs in
        // both modes, so closing the editor through closeOtherFeatures also resumes polling.
        if (mPullPausedForProfiles)
        {
            // Cleared before restarting, so a second stop does not start the pull again.
            mPullPausedForProfiles = false;
            // Goes on in the printing mode it was paused in (startPullProcessor would start it idle): a job that ended meanwhile is notified.
            PullProcessor.getInstance().start();
            getActivity().getServices().startPullProcessor();
        }

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.OCTOPRINT_PROFILES);

        if (animate)
        {
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new SwitchRunnable(this, 6));
        }
    }

    /**
     * Fades out to mirror the fade-in used by onActionOctoPrintProfileSelector.
     */
    public void stopOctoPrintProfileSelector(boolean animate)
    {
        mOctoPrintProfileSelectorShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.PROFILE_SELECTOR);

        if (animate)
        {
            AnimTool.disappearFadeOut(getActivity(), getActivity().findViewById(R.id.feature_container), new FocusRunnable(this, 9));
        }
    }

    /**
     * Same shape as stopAppSettings; the hide callback is a NavigationRunnable.
     */
    public void stopProfileSettings(boolean animate)
    {
        mProfileSettingsShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.PROFILE_SETTINGS);

        if (animate)
        {
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new NavigationRunnable(this, 0));
        }
    }

    /**
     * Teardown runs in both modes: the action position is reset to null and setCustomActions is
     * called on the control fragment, both before the flag is cleared.
     */
    public final void stopCustomizeControls(final boolean animate)
    {
        // Clear customized controls adapter.
        getActivity().getFragments().getCustomizeControlsFragment().setActionPosition(null);
        // Prepare buttons.
        getActivity().getFragments().getControl().setCustomActions();

        mCustomizeControlsShowing = false;

        // Remove from the stack features.
        if (animate)
            removeFromStack(Feature.CUSTOMIZE_CONTROLS);

        if (animate)
        {
            // Hide panel.
            AnimTool.disappearPanel(getActivity(), getActivity().findViewById(R.id.feature_container), new ScrollRunnable(this, 6));
        }
    }
}
