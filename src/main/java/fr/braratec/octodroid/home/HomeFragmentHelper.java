/*
 * Keeps one instance of each home-screen fragment and the helpers that place, hide and lay them
 * out inside the home activity. The constructor reuses any fragment the FragmentManager has
 * already restored under its class-name tag and creates the rest, including the plugin pages
 * listed by the Plugins enum, which go into the pages map under the same kind of tag. The add,
 * show, replace, hide and remove helpers all look fragments up by that class-name tag, so the tag
 * is what ties a field to the fragment on screen. The three layout methods set the LinearLayout
 * weights and visibility of the left, center and right feature containers, and the full-screen
 * switches pick one of them from orientation and print state. onSaveInstanceState writes one
 * boolean per page into the Bundle; onRestoreInstanceState reads them back and reopens at most one
 * page, the first set flag in a fixed order.
 */
package fr.braratec.octodroid.home;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.enumeration.DashboardMode;
import fr.braratec.octodroid.fragment.DashboardCardsFullscreenHelper;
import fr.braratec.octodroid.fragment.FragmentAppSettings;
import fr.braratec.octodroid.fragment.FragmentCommands;
import fr.braratec.octodroid.fragment.FragmentCommandsRightPanel;
import fr.braratec.octodroid.fragment.FragmentContributors;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.fragment.FragmentCultsEngine;
import fr.braratec.octodroid.fragment.FragmentCustomizeControls;
import fr.braratec.octodroid.fragment.FragmentDebugBridge;
import fr.braratec.octodroid.fragment.FragmentFileDetails;
import fr.braratec.octodroid.fragment.FragmentFiles;
import fr.braratec.octodroid.fragment.FragmentFullScreenHelper;
import fr.braratec.octodroid.fragment.FragmentGcodeScripts;
import fr.braratec.octodroid.fragment.FragmentManual;
import fr.braratec.octodroid.fragment.FragmentMonitor;
import fr.braratec.octodroid.fragment.FragmentMoreTools;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfileSelector;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.fragment.FragmentPlugins;
import fr.braratec.octodroid.fragment.FragmentPrinterConnection;
import fr.braratec.octodroid.fragment.FragmentProfileSettings;
import fr.braratec.octodroid.fragment.FragmentRealTimeVisualizer;
import fr.braratec.octodroid.fragment.FragmentRealTimeVisualizerRightPanel;
import fr.braratec.octodroid.fragment.FragmentScreenLocker;
import fr.braratec.octodroid.fragment.FragmentScreenSaver;
import fr.braratec.octodroid.fragment.FragmentSlicer;
import fr.braratec.octodroid.fragment.FragmentSlicerEditProfile;
import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.fragment.FragmentStreamingRightPanel;
import fr.braratec.octodroid.fragment.FragmentStreamingTab;
import fr.braratec.octodroid.fragment.FragmentTemperature;
import fr.braratec.octodroid.fragment.FragmentTimelapse;
import fr.braratec.octodroid.fragment.FragmentWebBrowser;
import fr.braratec.octodroid.fragment.plugin.AbstractFragmentPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctolapse;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPSU;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTPLink;
import fr.braratec.octodroid.fragment.plugin.tasmota.FragmentPluginTasmota;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.data.PreferencesManager;

import java.util.HashMap;

/**
 * Every fragment field is filled by the constructor, so none of them is null once it returns,
 * except the four plugin fields, which read from pages and stay null when their page is missing
 * there. fragmentManager and getActivity() come from AbstractHomeHelper and are used by every
 * method here.
 */
public class HomeFragmentHelper extends AbstractHomeHelper
{
    /**
     * Shared preferences that store the full-screen choice of the slicer, the slicer profile
     * editor, the streaming page and the real-time visualizer, each under its own key.
     */
    public final SharedPreferences  settings;
    /**
     * Moves the control, files, monitor and temperature cards into and out of full screen for the
     * four dashboard switch methods.
     */
    public final DashboardCardsFullscreenHelper switcher;

    /**
     * The center container that shows the current feature page; its weight is set by
     * showRightHalf, splitLeftWeighted and showCenterOnly.
     */
    public final View flFeatureView;
    /**
     * Side panel to the left of the center container; shown only by splitLeftWeighted.
     */
    public final View leftFeatureView;
    /**
     * Side panel to the right of the center container; shown only by showRightHalf.
     */
    public final View rightFeatureView;

    /**
     * control, monitor, temperature, files and streamingTab are replaced with new instances by
     * removeDashboardFragments, so a reference held across that call points at a fragment that is
     * no longer added.
     */
    public FragmentMonitor          monitor;
    public FragmentControl          control;
    public FragmentScreenLocker     screenLocker;
    public FragmentTemperature      temperature;
    public FragmentFiles            files;
    public FragmentWebBrowser       webBrowser;
    public FragmentManual           manual;
    public FragmentContributors     contributors;
    public FragmentCommands         commands;
    public FragmentRealTimeVisualizer realTimeVisualizer;
    public FragmentPrinterConnection  printerConnection;
    public FragmentMoreTools        moreTools;
    public FragmentPlugins          plugins;
    public FragmentScreenSaver      screenSaver;
    public FragmentStreaming        streaming;
    public FragmentStreamingTab     streamingTab;
    public FragmentOctoPrintProfileSelector octoPrintProfileSelector;
    public FragmentCustomizeControls        customizeControls;
    public FragmentOctoPrintProfiles        octoPrintProfiles;
    public FragmentSlicerEditProfile        slicerEditProfile;
    public FragmentTimelapse                timelapse;
    public FragmentGcodeScripts             gcodeScripts;
    public FragmentSlicer                   slicer;
    public FragmentDebugBridge              debugBridge;
    public FragmentCultsEngine              cultsEngine;

    public FragmentFullScreenHelper         fullScreenHelper;
    public FragmentFileDetails              fileDetails;
    public FragmentStreamingRightPanel      streamingRightPanel;
    public FragmentRealTimeVisualizerRightPanel realTimeVisualizerRightPanel;
    public FragmentCommandsRightPanel       commandsRightPanel;

    public FragmentAppSettings      appSettings;
    public FragmentProfileSettings  profileSettings;

    /**
     * Plugin pages keyed by the page class name, which is also the tag they are found by in the
     * FragmentManager.
     */
    public HashMap<String, AbstractFragmentPlugin> pages;

    // The same fragments under the names the event and licence handlers use.
    public FragmentRealTimeVisualizerRightPanel positionFragment;
    public FragmentOctoPrintProfiles        profilesFragment;
    public FragmentWebBrowser               webAppFragment;
    public FragmentPlugins                  pluginsFragment;
    public FragmentFileDetails              licensedFragment;
    /**
     * These four are read from pages by class name and are null when the lookup misses, either
     * because no Plugins constant names that class or because creating it failed.
     */
    public FragmentPluginOctolapse          octolapseFragment;
    public FragmentPluginPSU                psuControlFragment;
    public FragmentPluginTPLink             tpLinkFragment;
    public FragmentPluginTasmota            tasmotaFragment;

    /**
     * Must run after the activity's content view is set, because the three feature views are
     * looked up once here. Each fragment is first looked up by its class-name tag, because after a
     * configuration change the FragmentManager has already recreated the fragments it held, and
     * making new ones would leave two instances of the same page.
     */
    public HomeFragmentHelper(@NonNull HomeActivity in_activity)
    {
        super(in_activity);

        settings = PreferencesManager.getSettings(in_activity);

        switcher = new DashboardCardsFullscreenHelper(in_activity);

        // The layout methods cast these views' LayoutParams to LinearLayout.LayoutParams, so all
        // three must sit directly in a LinearLayout.
        flFeatureView    = getActivity().findViewById(R.id.fl_feature);
        leftFeatureView  = getActivity().findViewById(R.id.left_feature);
        rightFeatureView = getActivity().findViewById(R.id.right_feature);

        String tag;

        // For example, after a rotation findFragmentByTag returns the restored FragmentControl and
        // it is kept; on a first launch it returns null and a new one is made.
        tag = FragmentControl.class.getName();
        control = (FragmentControl) fragmentManager.findFragmentByTag(tag);
        if(control == null) control = new FragmentControl();

        tag = FragmentStreamingTab.class.getName();
        streamingTab = (FragmentStreamingTab) fragmentManager.findFragmentByTag(tag);
        if(streamingTab == null) streamingTab = new FragmentStreamingTab();

        tag = FragmentMonitor.class.getName();
        monitor = (FragmentMonitor) fragmentManager.findFragmentByTag(tag);
        if(monitor == null) monitor = new FragmentMonitor();

        tag = FragmentTemperature.class.getName();
        temperature = (FragmentTemperature) fragmentManager.findFragmentByTag(tag);
        if(temperature == null) temperature = new FragmentTemperature();

        tag = FragmentFiles.class.getName();
        files = (FragmentFiles) fragmentManager.findFragmentByTag(tag);
        if(files == null) files = new FragmentFiles();

        tag = FragmentStreaming.class.getName();
        streaming = (FragmentStreaming) fragmentManager.findFragmentByTag(tag);
        if(streaming == null) streaming = new FragmentStreaming();

        tag = FragmentScreenSaver.class.getName();
        screenSaver = (FragmentScreenSaver) fragmentManager.findFragmentByTag(tag);
        if(screenSaver == null) screenSaver = new FragmentScreenSaver();

        tag = FragmentWebBrowser.class.getName();
        webBrowser = (FragmentWebBrowser) fragmentManager.findFragmentByTag(tag);
        if(webBrowser == null) webBrowser = new FragmentWebBrowser();

        tag = FragmentMoreTools.class.getName();
        moreTools = (FragmentMoreTools) fragmentManager.findFragmentByTag(tag);
        if(moreTools == null) moreTools = new FragmentMoreTools();

        tag = FragmentManual.class.getName();
        manual = (FragmentManual) fragmentManager.findFragmentByTag(tag);
        if(manual == null) manual = new FragmentManual();

        tag = FragmentGcodeScripts.class.getName();
        gcodeScripts = (FragmentGcodeScripts) fragmentManager.findFragmentByTag(tag);
        if(gcodeScripts == null) gcodeScripts = new FragmentGcodeScripts();

        tag = FragmentDebugBridge.class.getName();
        debugBridge = (FragmentDebugBridge) fragmentManager.findFragmentByTag(tag);
        if(debugBridge == null) debugBridge = new FragmentDebugBridge();

        tag = FragmentContributors.class.getName();
        contributors = (FragmentContributors) fragmentManager.findFragmentByTag(tag);
        if(contributors == null) contributors = new FragmentContributors();

        tag = FragmentPrinterConnection.class.getName();
        printerConnection = (FragmentPrinterConnection) fragmentManager.findFragmentByTag(tag);
        if(printerConnection == null) printerConnection = new FragmentPrinterConnection();

        tag = FragmentSlicer.class.getName();
        slicer = (FragmentSlicer) fragmentManager.findFragmentByTag(tag);
        if(slicer == null) slicer = new FragmentSlicer();

        tag = FragmentSlicerEditProfile.class.getName();
        slicerEditProfile = (FragmentSlicerEditProfile) fragmentManager.findFragmentByTag(tag);
        if(slicerEditProfile == null) slicerEditProfile = new FragmentSlicerEditProfile();

        tag = FragmentPlugins.class.getName();
        plugins = (FragmentPlugins) fragmentManager.findFragmentByTag(tag);
        if(plugins == null) plugins = new FragmentPlugins();

        if(pages == null)
        {
            // Sized for the number of plugin pages that Plugins reports.
            pages = new HashMap<>(Plugins.getPagesCount());
        }
        else
        {
            pages.clear();
        }

        // Only constants whose getPageClass() is non-null have a page. A restored page is reused;
        // otherwise it is built by reflection, which needs a public no-argument constructor. A
        // page that cannot be built is logged and left out of pages.
        Plugins[] items = Plugins.values();
        AbstractFragmentPlugin pluginFragment;

        String pluginFragmentName;
        for(Plugins plugin : items)
        {
            if(plugin.getPageClass() != null)
            {
                pluginFragmentName = plugin.getPageClass().getName();

                pluginFragment = (AbstractFragmentPlugin) fragmentManager.findFragmentByTag(pluginFragmentName);
                try
                {
                    // The catch below takes any Exception, so a failed reflective construction and
                    // a class that is not an AbstractFragmentPlugin both end in the log line.
                    if(pluginFragment == null) pluginFragment = (AbstractFragmentPlugin) plugin.getPageClass().newInstance();
                    pages.put(pluginFragmentName, pluginFragment);
                }
                catch(Exception exception)
                {
                    Log.e("HomeFragmentHelper", "Unable to create new instance of " + pluginFragmentName + ": ", exception);
                }
            }
        }

        // Each cast matches the class whose name is the key, so a hit always has the right type.
        octolapseFragment  = (FragmentPluginOctolapse) pages.get(FragmentPluginOctolapse.class.getName());
        psuControlFragment = (FragmentPluginPSU) pages.get(FragmentPluginPSU.class.getName());
        tpLinkFragment     = (FragmentPluginTPLink) pages.get(FragmentPluginTPLink.class.getName());
        tasmotaFragment    = (FragmentPluginTasmota) pages.get(FragmentPluginTasmota.class.getName());

        tag = FragmentOctoPrintProfileSelector.class.getName();
        octoPrintProfileSelector = (FragmentOctoPrintProfileSelector) fragmentManager.findFragmentByTag(tag);
        if(octoPrintProfileSelector == null) octoPrintProfileSelector = new FragmentOctoPrintProfileSelector();

        tag = FragmentCustomizeControls.class.getName();
        customizeControls = (FragmentCustomizeControls) fragmentManager.findFragmentByTag(tag);
        if(customizeControls == null) customizeControls = new FragmentCustomizeControls();

        tag = FragmentOctoPrintProfiles.class.getName();
        octoPrintProfiles = (FragmentOctoPrintProfiles) fragmentManager.findFragmentByTag(tag);
        if(octoPrintProfiles == null) octoPrintProfiles = new FragmentOctoPrintProfiles();

        tag = FragmentTimelapse.class.getName();
        timelapse = (FragmentTimelapse) fragmentManager.findFragmentByTag(tag);
        if(timelapse == null) timelapse = new FragmentTimelapse();

        tag = FragmentScreenLocker.class.getName();
        screenLocker = (FragmentScreenLocker) fragmentManager.findFragmentByTag(tag);
        if(screenLocker == null) screenLocker = new FragmentScreenLocker();

        tag = FragmentAppSettings.class.getName();
        appSettings = (FragmentAppSettings) fragmentManager.findFragmentByTag(tag);
        if(appSettings == null) appSettings = new FragmentAppSettings();

        tag = FragmentProfileSettings.class.getName();
        profileSettings = (FragmentProfileSettings) fragmentManager.findFragmentByTag(tag);
        if(profileSettings == null) profileSettings = new FragmentProfileSettings();

        tag = FragmentFullScreenHelper.class.getName();
        fullScreenHelper = (FragmentFullScreenHelper) fragmentManager.findFragmentByTag(tag);
        if(fullScreenHelper == null) fullScreenHelper = new FragmentFullScreenHelper();

        tag = FragmentCommands.class.getName();
        commands = (FragmentCommands) fragmentManager.findFragmentByTag(tag);
        if(commands == null) commands = new FragmentCommands();

        tag = FragmentRealTimeVisualizer.class.getName();
        realTimeVisualizer = (FragmentRealTimeVisualizer) fragmentManager.findFragmentByTag(tag);
        if(realTimeVisualizer == null) realTimeVisualizer = new FragmentRealTimeVisualizer();

        tag = FragmentCultsEngine.class.getName();
        cultsEngine = (FragmentCultsEngine) fragmentManager.findFragmentByTag(tag);
        if(cultsEngine == null) cultsEngine = new FragmentCultsEngine();

        tag = FragmentFileDetails.class.getName();
        fileDetails = (FragmentFileDetails) fragmentManager.findFragmentByTag(tag);
        if(fileDetails == null) fileDetails = new FragmentFileDetails();

        tag = FragmentStreamingRightPanel.class.getName();
        streamingRightPanel = (FragmentStreamingRightPanel) fragmentManager.findFragmentByTag(tag);
        if(streamingRightPanel == null) streamingRightPanel = new FragmentStreamingRightPanel();

        tag = FragmentRealTimeVisualizerRightPanel.class.getName();
        realTimeVisualizerRightPanel = (FragmentRealTimeVisualizerRightPanel) fragmentManager.findFragmentByTag(tag);
        if(realTimeVisualizerRightPanel == null) realTimeVisualizerRightPanel = new FragmentRealTimeVisualizerRightPanel();

        tag = FragmentCommandsRightPanel.class.getName();
        commandsRightPanel = (FragmentCommandsRightPanel) fragmentManager.findFragmentByTag(tag);
        if(commandsRightPanel == null) commandsRightPanel = new FragmentCommandsRightPanel();

        // The alias fields point at the same objects as the fields above. removeDashboardFragments
        // does not reassign any of them, so they stay in step.
        positionFragment = realTimeVisualizerRightPanel;
        profilesFragment = octoPrintProfiles;
        webAppFragment   = webBrowser;
        pluginsFragment  = plugins;
        licensedFragment = fileDetails;
    }

    /**
     * When a fragment with the class-name tag already exists it is only shown again, keeping its
     * state, and the fragment argument is not used. Otherwise the given fragment replaces what the
     * container held. commitNow applies the change before returning; it throws if the activity
     * state is already saved or another transaction is running, and that failure is caught and
     * logged.
     */
    public final void appendFragment(@IdRes int containerId, @NonNull Fragment fragment, @NonNull Class in_class)
    {
        FragmentManager fm = fragmentManager;

        try
        {
            Fragment existingFragment = fm.findFragmentByTag(in_class.getName());

            FragmentTransaction ft = fm.beginTransaction();
            if(existingFragment != null)
            {
                ft.show(existingFragment);
            }
            else
            {
                ft.replace(containerId, fragment, in_class.getName());
            }
            ft.commitNow();
        }
        catch(Exception e)
        {
            Log.e("HomeFragmentHelper", "appendFragment.Exception for " + in_class, e);
        }
    }


    /**
     * Resets the four grid cards to their normal size before putting each into its own grid
     * container. Each appendFragment call commits its own transaction at once.
     */
    public void appendGridDashboardFragments(FragmentManager in_fm)
    {
        FragmentTransaction ft = in_fm.beginTransaction();

        getControl().setFullScreen(false);
        getMonitor().setFullScreen(false);
        getTemperature().setFullScreen(false);
        getFiles().setFullScreen(false);

        // Each card goes into a fixed container id. A card that is still tagged from an earlier
        // layout is shown rather than added again.
        appendFragment(R.id.fl_control, control, FragmentControl.class);
        appendFragment(R.id.fl_monitor, monitor, FragmentMonitor.class);
        appendFragment(R.id.fl_temperature, temperature, FragmentTemperature.class);
        appendFragment(R.id.fl_files, files, FragmentFiles.class);

        ft.commit();
    }


    /**
     * Removes the fragment tagged with the class name, if one exists. commit is asynchronous, so
     * until the transaction runs a findFragmentByTag call for the same tag can still return it.
     */
    public final void removeFragment(@NonNull Class<?> clazz)
    {
        FragmentManager fm = fragmentManager;
        try
        {
            Fragment existingFragment = fm.findFragmentByTag(clazz.getName());
            if(existingFragment != null)
            {
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(existingFragment);
                ft.commit();
            }
        }
        catch(Exception e)
        {
            Log.e("HomeFragmentHelper", "removeFragment.Exception for " + clazz, e);
        }
    }

    /**
     * Puts the fragment into the container under its class name tag, in place of what the
     * container held. commitNow applies it before returning. Any failure is logged and the screen
     * is left unchanged.
     */
    public final void replaceFragment(@IdRes int containerId, @NonNull Fragment fragment, @NonNull Class<?> clazz)
    {
        try
        {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(containerId, fragment, clazz.getName());
            ft.commitNow();
        }
        catch(Exception e)
        {
            Log.e("HomeFragmentHelper", "replaceFragment.Exception for " + clazz, e);
        }
    }

    /**
     * Hides the fragment tagged with the class name, if any, keeping it and its state.
     */
    public final void hideFragment(@NonNull Class<?> clazz)
    {
        try
        {
            Fragment existingFragment = fragmentManager.findFragmentByTag(clazz.getName());
            if(existingFragment != null)
            {
                // Asynchronous like removeFragment; the fragment stays added and keeps its view,
                // only hidden.
                fragmentManager.beginTransaction().hide(existingFragment).commit();
            }
        }
        catch(Exception e)
        {
            Log.e("HomeFragmentHelper", "hideFragment.Exception for " + clazz, e);
        }
    }

    /**
     * The feature takes the whole width (see showCenterOnly).
     */
    public final void enableFullScreen()
    {
        showCenterOnly();
    }

    /**
     * The feature takes this share of the width, the left panel the rest (see splitLeftWeighted).
     */
    public final void setFeatureWeight(float weight)
    {
        splitLeftWeighted(weight);
    }

    /**
     * The left panel goes away and the center and right containers each get weight 0.5, so they
     * split the row's spare space equally.
     */
    public final void showRightHalf()
    {
        LinearLayout.LayoutParams lpC = (LinearLayout.LayoutParams) flFeatureView.getLayoutParams();
        lpC.weight = 0.5f;
        flFeatureView.setLayoutParams(lpC);

        LinearLayout.LayoutParams lpR = (LinearLayout.LayoutParams) rightFeatureView.getLayoutParams();
        lpR.weight = 0.5f;
        rightFeatureView.setLayoutParams(lpR);

        leftFeatureView.setVisibility(View.GONE);
        rightFeatureView.setVisibility(View.VISIBLE);
    }

    /**
     * The center gets centerWeight and the left panel 1 - centerWeight. For example, 0.5 gives 0.5
     * and 0.5, and 0.7 gives the center 0.7 and the left about 0.3. Callers here pass 0.5. The
     * right panel is hidden.
     */
    public final void splitLeftWeighted(float centerWeight)
    {
        LinearLayout.LayoutParams lpL = (LinearLayout.LayoutParams) leftFeatureView.getLayoutParams();
        lpL.weight = 1.0f - centerWeight;
        leftFeatureView.setLayoutParams(lpL);

        LinearLayout.LayoutParams lpC = (LinearLayout.LayoutParams) flFeatureView.getLayoutParams();
        lpC.weight = centerWeight;
        flFeatureView.setLayoutParams(lpC);

        leftFeatureView.setVisibility(View.VISIBLE);
        rightFeatureView.setVisibility(View.GONE);
    }

    /**
     * All three weights are reset to 1, but the side panels are gone, so the center alone fills
     * the row. A side panel made visible later without new weights would therefore take an equal
     * share.
     */
    public final void showCenterOnly()
    {
        LinearLayout.LayoutParams lpL = ((LinearLayout.LayoutParams) leftFeatureView.getLayoutParams());
        lpL.weight = 1.0f;
        leftFeatureView.setLayoutParams(lpL);

        LinearLayout.LayoutParams lpC = ((LinearLayout.LayoutParams) flFeatureView.getLayoutParams());
        lpC.weight = 1.0f;
        flFeatureView.setLayoutParams(lpC);

        LinearLayout.LayoutParams lpR = ((LinearLayout.LayoutParams) rightFeatureView.getLayoutParams());
        lpR.weight = 1.0f;
        rightFeatureView.setLayoutParams(lpR);

        leftFeatureView.setVisibility(View.GONE);
        rightFeatureView.setVisibility(View.GONE);
    }


    /**
     * Card full-screen flags come from each card's isFullScreen(); page flags come from the
     * activity's action flags. The selected tab is stored by its enum ordinal, and only in tab
     * mode.
     */
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        outState.putBoolean("monitor-fragment-fullscreen", monitor.isFullScreen());
        outState.putBoolean("control-fragment-fullscreen", control.isFullScreen());
        outState.putBoolean("temperature-fragment-fullscreen", temperature.isFullScreen());
        outState.putBoolean("files-fragment-fullscreen", files.isFullScreen());
        outState.putBoolean("streaming-fragment-showing", getActivity().getActions().mStreamingShowing);
        outState.putBoolean("realtime-fragment-showing", getActivity().getActions().mRealTimeVisualizerShowing);
        outState.putBoolean("webinterface-fragment-showing", getActivity().getActions().mWebInterfaceShowing);
        outState.putBoolean("commands-fragment-showing", getActivity().getActions().mCommandShowing);
        outState.putBoolean("printer-connection-fragment-showing", getActivity().getActions().mPrinterConnectionShowing);
        outState.putBoolean("plugins-fragment-showing", getActivity().getActions().mPluginsShowing);
        outState.putBoolean("settings-fragment-showing", getActivity().getActions().mAppSettingsShowing);
        outState.putBoolean("profile-settings-fragment-showing", getActivity().getActions().mProfileSettingsShowing);
        outState.putBoolean("profiles-fragment-showing", getActivity().getActions().mOctoPrintProfilesShowing);
        outState.putBoolean("moretools-fragment-showing", getActivity().getActions().mPrinterToolsShowing);
        outState.putBoolean("slicer-fragment-showing", getActivity().getActions().mSlicerShowing);
        outState.putBoolean("slicereditor-fragment-showing", getActivity().getActions().mSlicerEditProfileShowing);
        outState.putBoolean("timelapse-fragment-showing", getActivity().getActions().mTimelapsesShowing);
        outState.putBoolean("gcode-scripts-fragment-showing", getActivity().getActions().mGcodeScriptsShowing);
        outState.putBoolean("debug-bridge-fragment-showing", getActivity().getActions().mDebugBridgeShowing);
        outState.putBoolean("cults-engine-fragment-showing", getActivity().getActions().mCultsEngineShowing);
        outState.putBoolean("file-details-showing", getActivity().getActions().mFileDetailsShowing);

        if(AppConfig.getDashboardMode() == DashboardMode.TABS)
        {
            outState.putInt("dashboard-selected-tab", getActivity().getDashboard().getSelectedTab().ordinal());
        }
    }

    /**
     * A null Bundle means a fresh start, and nothing is restored.
     */
    public void onRestoreInstanceState(@Nullable Bundle inState)
    {
        if(inState != null)
        {
            if(AppConfig.getDashboardMode() == DashboardMode.TABS)
            {
                // -1 is the default for a missing key, for example when the state was saved
                // outside tab mode, and it leaves the tab selection unchanged.
                int tabIndex = inState.getInt("dashboard-selected-tab", -1);
                if(tabIndex >= 0)
                {
                    getActivity().getDashboard().selectTab(tabIndex);
                }
            }

            // An else-if chain, so at most one page is reopened, in this order of priority. If
            // both the monitor full-screen flag and the streaming flag were saved, only the
            // monitor returns to full screen. Analytics are turned off for these replays.
            if(inState.getBoolean("monitor-fragment-fullscreen",false))
            {
                switchMonitorFullScreen(true, false);
            }
            else if(inState.getBoolean("control-fragment-fullscreen",false))
            {
                switchControlFullScreen(true, false);
            }
            else if(inState.getBoolean("temperature-fragment-fullscreen",false))
            {
                switchTemperatureFullScreen(true, false);
            }
            else if(inState.getBoolean("files-fragment-fullscreen",false))
            {
                // The app icon state is not toggled when restoring.
                switchFilesFullScreen(true, false, false);
            }
            else if(inState.getBoolean("streaming-fragment-showing",false))
            {
                getActivity().getActions().onActionStreaming();
            }
            else if(inState.getBoolean("realtime-fragment-showing",false))
            {
                getActivity().getActions().onActionRealTimeSimulator();
            }
            else if(inState.getBoolean("webinterface-fragment-showing",false))
            {
                getActivity().getActions().onActionOctoPrintWebInterface();
            }
            else if(inState.getBoolean("commands-fragment-showing",false))
            {
                getActivity().getActions().onActionCommands();
            }
            else if(inState.getBoolean("printer-connection-fragment-showing",false))
            {
                getActivity().getActions().onActionPrinterConnection();
            }
            else if(inState.getBoolean("settings-fragment-showing",false))
            {
                getActivity().getActions().onActionAppSettings();
            }
            else if(inState.getBoolean("profile-settings-fragment-showing",false))
            {
                getActivity().getActions().onActionProfileSettings();
            }
            else if(inState.getBoolean("cults-engine-fragment-showing",false))
            {
                getActivity().getActions().onActionCultsEngine();
            }
            else if(inState.getBoolean("plugins-fragment-showing",false))
            {
                getActivity().getActions().onActionPlugins();
            }
            else if(inState.getBoolean("profiles-fragment-showing",false))
            {
                getActivity().getActions().onActionOctoPrintProfiles(false);
            }
            else if(inState.getBoolean("moretools-fragment-showing",false))
            {
                getActivity().getActions().onActionPrinterTools();
            }
            else if(inState.getBoolean("timelapse-fragment-showing",false))
            {
                getActivity().getActions().onActionTimelapses();
            }
            else if(inState.getBoolean("gcode-scripts-fragment-showing",false))
            {
                getActivity().getActions().onActionGcodeScripts();
            }
            else if(inState.getBoolean("debug-bridge-fragment-showing",false))
            {
                getActivity().getActions().onActionPrintoidDebugBridge();
            }
            else if(inState.getBoolean("slicer-fragment-showing",false))
            {
                // The slicer page is not restored.
            }
            else if(inState.getBoolean("slicereditor-fragment-showing",false))
            {
                // The slicer profile editor is not restored.
            }
        }
    }

    /**
     * Removes the dashboard's cards (and the tabs' streaming page), a card not currently added is
     * skipped. They go by instance, not by their grid tags: the tabs' pager tags them its own way.
     * A fragment keeps the tag it was first added with, so the next layout gets new instances.
     */
    public void removeDashboardFragments(FragmentManager in_fm)
    {
        // Only cards that are currently added are removed; the rest are skipped.
        FragmentTransaction ft = in_fm.beginTransaction();
        for (Fragment card : new Fragment[] {control, monitor, temperature, files, streamingTab})
        {
            if (card.isAdded()) ft.remove(card);
        }
        // commitNow applies the removals before the fields below are replaced, so the old
        // instances are gone from the manager before any new layout adds the new ones.
        ft.commitNow();

        // The getters return these new instances from now on.
        control = new FragmentControl();
        monitor = new FragmentMonitor();
        temperature = new FragmentTemperature();
        files = new FragmentFiles();
        streamingTab = new FragmentStreamingTab();
    }

    /**
     * Does nothing in tab mode. Otherwise it sets the activity's full-screen flags and the card's
     * own flag before the switcher moves the card, for both entering and leaving full screen.
     * Analytics go out only when sendAnalytics is true, and restore passes false.
     */
    public void switchControlFullScreen(boolean isFullscreen, boolean sendAnalytics)
    {
        if(AppConfig.getDashboardMode() != DashboardMode.TABS)
        {
            if(sendAnalytics) AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "controls_fullscreen");

            getActivity().mHasFragmentFullScreen = isFullscreen;

            getActivity().getActions().mFullScreenHelperShowing = isFullscreen;
            control.setFullScreen(isFullscreen);

            switcher.switchControl(control, isFullscreen);
        }
    }

    /**
     * Like switchControlFullScreen, with an extra step: when switchApplicationIcon is true, it
     * also asks the activity to switch its app icon state after the card is moved.
     */
    public void switchFilesFullScreen(boolean isFullscreen, boolean switchApplicationIcon, boolean sendAnalytics)
    {
        if(AppConfig.getDashboardMode() != DashboardMode.TABS)
        {
            if(sendAnalytics) AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "files_fullscreen");

            getActivity().mHasFragmentFullScreen = isFullscreen;
            getActivity().getActions().mFullScreenHelperShowing = isFullscreen;
            files.setFullScreen(isFullscreen);

            switcher.switchFiles(files, isFullscreen);

            if(switchApplicationIcon)
            {
                getActivity().switchAppIconState();
            }
        }
    }

    /**
     * Does nothing in tab mode. In a flavor whose resource allows the screen saver, isFullscreen
     * is not used: the screen saver action opens instead, and neither the full-screen flags nor
     * the monitor card change.
     */
    public void switchMonitorFullScreen(boolean isFullscreen, boolean sendAnalytics)
    {
        if(AppConfig.getDashboardMode() != DashboardMode.TABS)
        {
            if(sendAnalytics) AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "monitor_fullscreen");

            // Check if flavor allows the screen saver feature or not.
            if(getActivity().getResources().getBoolean(R.bool.flavor_allow_feature_screen_saver))
            {
                getActivity().getActions().onActionScreenSaver(false);
            }
            else
            {
                getActivity().getActions().mFullScreenHelperShowing = isFullscreen;
                getActivity().mHasFragmentFullScreen = isFullscreen;

                monitor.setFullScreen(isFullscreen);
                switcher.switchPrint(monitor, isFullscreen);
            }
        }
    }


    /**
     * Does nothing in tab mode. Otherwise it sets the flags and the card's own state first, then
     * registers a one-time view-creation listener, and only then has the switcher move the card,
     * so the listener is in place before the new view can be made.
     */
    public void switchTemperatureFullScreen(boolean isFullscreen, boolean sendAnalytics)
    {
        if(AppConfig.getDashboardMode() != DashboardMode.TABS)
        {
            if(sendAnalytics) AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "temperatures_fullscreen");

            getActivity().getActions().mFullScreenHelperShowing = isFullscreen;
            getActivity().mHasFragmentFullScreen = isFullscreen;

            temperature.setFullScreen(isFullscreen);

            // The switch makes the card's view anew, its chart empty (back to the card, once the
            // full screen has slid away): the history that setFullScreen asked for can come before
            // it, so the history is asked for again once the new view is made.
            getActivity().getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment, @NonNull View view, @Nullable Bundle state) {
                    if (fragment == temperature) {
                        // Unregistering first makes the history request run only once, for the
                        // first new view of this temperature instance. The false passed at
                        // registration limits the listener to fragments of the activity's own
                        // manager, not their children.
                        manager.unregisterFragmentLifecycleCallbacks(this);
                        getActivity().retrieveHistoric();
                    }
                }
            }, false);

            switcher.switchTemperature(temperature, isFullscreen);
        }
    }


    public final boolean isPortrait()
    {
        // Any orientation other than portrait, including landscape and undefined, counts as not
        // portrait.
        return (getActivity().getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT);
    }

    public final boolean isPrinting()
    {
        // Only the exact state string "Printing" counts; any other value, including null, gives
        // false.
        return "Printing".equals(Printoid.getCache().getConnection().getCurrent().getState());
    }

    /**
     * Sends analytics on every call. Entering full screen, or any call in portrait, shows the
     * center only. Leaving full screen in landscape shows the right half while printing, and
     * otherwise splits the center and left panel 0.5 and 0.5. The choice is saved asynchronously
     * with apply.
     */
    public final void switchSlicerEditProfileFullScreen(boolean on)
    {
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "edit_slicer_profile_fullscreen");
        slicerEditProfile.setFullScreen(on);

        if(isPortrait() || on)
        {
            showCenterOnly();
        }
        else
        {
            if(isPrinting())
            {
                showRightHalf();
            }
            else
            {
                splitLeftWeighted(0.50f);
            }
        }
        settings.edit().putBoolean("slicer-profile-editor-fullscreen", on).apply();
    }

    /**
     * Same layout rules as switchSlicerEditProfileFullScreen, stored under the slicer's own
     * preference key.
     */
    public final void switchSlicerFullScreen(boolean on)
    {
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "slicer_fullscreen");
        slicer.setFullScreen(on);

        if(isPortrait() || on)
        {
            showCenterOnly();
        }
        else
        {
            if(isPrinting())
            {
                showRightHalf();
            }
            else
            {
                splitLeftWeighted(0.50f);
            }
        }
        settings.edit().putBoolean("slicer-fullscreen", on).apply();
    }

    /**
     * Unlike the slicer methods, leaving full screen in portrait splits the center and left panel
     * 0.5 and 0.5 instead of showing the center only. Print state matters only in landscape, where
     * printing shows the right half.
     */
    public final void switchStreamingFullScreen(boolean on)
    {
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "streaming_fullscreen");
        streaming.setFullScreen(on);

        if(isPortrait())
        {
            if (on) {
                showCenterOnly();
            } else {
                splitLeftWeighted(0.50f);
            }
        }
        else
        {
            if (on) {
                showCenterOnly();
            } else {
                if (isPrinting()) {
                    showRightHalf();
                } else {
                    splitLeftWeighted(0.50f);
                }
            }
        }
        settings.edit().putBoolean("streaming-fullscreen", on).apply();
    }

    /**
     * Leaving full screen in landscape always shows the right half, whatever the print state. In
     * portrait, or when entering full screen, it shows the center only.
     */
    public final void switchRealTimeVisualizerFullScreen(boolean on)
    {
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.UI_ACTION, AnalyticsHelper.ItemCategory.BUTTON_CLICKED, "realtime_simulator_fullscreen");
        realTimeVisualizer.setFullScreen(on);

        if(isPortrait() || on)
        {
            showCenterOnly();
        }
        else
        {
            showRightHalf();
        }
        settings.edit().putBoolean("realtime-visualizer-fullscreen", on).apply();
    }

    public FragmentCommands getCommands()
    {
        return commands;
    }

    /**
     * Returns the field as it is at the time of the call. removeDashboardFragments replaces the
     * control, files, monitor, temperature and streaming-tab instances, so read them again through
     * these getters after that call instead of keeping the result.
     */
    public FragmentControl getControl()
    {
        return control;
    }

    public FragmentCustomizeControls getCustomizeControlsFragment()
    {
        return customizeControls;
    }

    public FragmentFiles getFiles()
    {
        return files;
    }

    public FragmentGcodeScripts getGcodeScripts()
    {
        return gcodeScripts;
    }

    public FragmentMonitor getMonitor()
    {
        return monitor;
    }

    public FragmentOctoPrintProfiles getOctoPrintProfiles()
    {
        return octoPrintProfiles;
    }

    public FragmentPlugins getPlugins()
    {
        return plugins;
    }

    public FragmentRealTimeVisualizer getRealTimeVisualizer()
    {
        return realTimeVisualizer;
    }

    public FragmentScreenSaver getScreenSaver()
    {
        return screenSaver;
    }

    public FragmentSlicer getSlicer()
    {
        return slicer;
    }

    public FragmentSlicerEditProfile getSlicerEditProfile()
    {
        return slicerEditProfile;
    }

    public FragmentStreaming getStreaming()
    {
        return streaming;
    }

    /**
     * Also replaced by removeDashboardFragments; in tab mode this is the streaming page that the
     * dashboard removes and rebuilds.
     */
    public FragmentStreamingTab getStreamingTab()
    {
        return streamingTab;
    }

    public DashboardCardsFullscreenHelper getSwitcher()
    {
        return switcher;
    }

    /**
     * The instance the temperature switch compares against when it waits for the card's new view.
     */
    public FragmentTemperature getTemperature()
    {
        return temperature;
    }

    public FragmentTimelapse getTimelapse()
    {
        return timelapse;
    }

}
