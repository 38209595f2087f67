/*
 * Drives the home screen's right-hand drawer and its three panels for streaming, visualizer and
 * commands. The constructor looks up the views, then attaches the drawer listener either after the
 * drawer's first layout pass or, when there is no drawer view, right away, and finally applies the
 * panel state. The listener adds the visualizer and commands fragments when the drawer opens and
 * removes them when it closes. It also detaches the streaming fragment while the drawer moves and
 * reattaches it once the drawer rests open. Panel visibility and the drawer lock follow AppConfig
 * flags, and disabling the panel state clears and saves those flags.
 */
package fr.braratec.octodroid.home;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.OctoPrintStatus;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.FragmentCommandsRightPanel;
import fr.braratec.octodroid.fragment.FragmentRealTimeVisualizerRightPanel;
import fr.braratec.octodroid.fragment.FragmentStreamingRightPanel;

public class HomeRightPanelHelper extends AbstractHomeHelper implements OctoPrintStatus,
                                                                        View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {

    @NonNull
    public final DrawerLayout     drawerLayout;
    /**
     * Nullable because the layout may lack this view; when it is null, the listener is attached at
     * once and its view-equality checks never match.
     */
    @Nullable
    public final LinearLayout     rightNavigationDrawer;

    // ---------- PANELS --------------------------------------------------------------------------

    public final View streamingPanel;
    public final View visualizerPanel;
    public final View commandsPanel;

    public HomeRightPanelHelper(@NonNull final HomeActivity activity, final boolean obeyOctoPrintStatus) {
        super(activity);

        drawerLayout          = activity.findViewById(R.id.root_container);
        rightNavigationDrawer = activity.findViewById(R.id.right_navigation_drawer);

        streamingPanel  = activity.findViewById(R.id.cv_right_panel_1);
        visualizerPanel = activity.findViewById(R.id.cv_right_panel_2);
        commandsPanel   = activity.findViewById(R.id.cv_right_panel_3);

        if(rightNavigationDrawer != null) {
            // The listener in onGlobalLayout removes itself on its first call, so
            // setupDrawerListener runs only once on this path.
            rightNavigationDrawer.getViewTreeObserver().addOnGlobalLayoutListener(this);
        } else {
            setupDrawerListener();
        }

        applyPanelState(obeyOctoPrintStatus);
    }

    @Override
    public void onGlobalLayout() {

        // Removed first because each later layout pass would otherwise register yet another drawer
        // listener.
        rightNavigationDrawer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        setupDrawerListener();
    }

    public final void toggleStreaming(final boolean open) {

        if(open) {
            getActivity().getFragments().streamingRightPanel.startStreaming(null);
        } else {
            getActivity().getFragments().streamingRightPanel.stopStreaming(false);
        }
    }

    public final void setupDrawerListener() {

        // Returns without registering anything when the root container was not found.
        if(drawerLayout == null) {
            return;
        }

        final ActionBarDrawerToggle actionBarDrawerToggle;

        // Only the DrawerListener callbacks of this toggle are used in this class.
        actionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, null, R.string.app_name, R.string.app_name){

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onDrawerClosed(@NonNull View view) {
                super.onDrawerClosed(view);
                if(view.equals(rightNavigationDrawer)) {
                    // Closing marks the panel hidden, stops the stream and removes the visualizer
                    // and commands fragments; opening appends them again.
                    getActivity().getActions().mRightPanelShowing = false;
                    toggleStreaming(false);
                    getActivity().getFragments().removeFragment(FragmentRealTimeVisualizerRightPanel.class);
                    getActivity().getFragments().removeFragment(FragmentCommandsRightPanel.class);
                }
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onDrawerOpened(@NonNull View view) {
                super.onDrawerOpened(view);
                if(view.equals(rightNavigationDrawer)) {
                    getActivity().getFragments().appendFragment(R.id.fl_right_panel_2, getActivity().getFragments().realTimeVisualizerRightPanel, FragmentRealTimeVisualizerRightPanel.class);
                    getActivity().getFragments().appendFragment(R.id.fl_right_panel_3, getActivity().getFragments().commandsRightPanel, FragmentCommandsRightPanel.class);

                    getActivity().getActions().mRightPanelShowing = true;
                    toggleStreaming(true);
                    // Panels stay enabled only when streaming, commands and visualizer are all
                    // allowed and the license is valid. Otherwise applyPanelState(false) turns off
                    // all three AppConfig panel flags.
                    applyPanelState(getActivity().mAllowStreaming && getActivity().mAllowCommand && getActivity().mAllowVisualizer && Printoid.isLicenseValid());

                    getActivity().getFragments().realTimeVisualizerRightPanel.start();
                }
            }

            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                if(drawerView.equals(rightNavigationDrawer)) {
                    drawerLayout.bringChildToFront(drawerView);
                    drawerLayout.requestLayout();
                    // A scrim color of 0 removes the dimming over the home content while the right
                    // drawer slides.
                    drawerLayout.setScrimColor(0);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // While the drawer is being dragged or is settling, the streaming fragment is
                // stopped and removed. Once it is idle with the panel showing, the fragment is
                // appended and restarted, so streaming runs only while the drawer rests open.
                if (newState != DrawerLayout.STATE_IDLE) {
                    getActivity().getFragments().streamingRightPanel.stopStreaming(false);
                    getActivity().getFragments().removeFragment(FragmentStreamingRightPanel.class);
                } else {
                    if(getActivity().getActions().mRightPanelShowing) {
                        getActivity().getFragments().appendFragment(R.id.fl_right_panel_1, getActivity().getFragments().streamingRightPanel, FragmentStreamingRightPanel.class);
                        getActivity().getFragments().streamingRightPanel.startStreaming(null);
                    }
                }
            }
        };

        drawerLayout.addDrawerListener(actionBarDrawerToggle);
    }

    public final void applyPanelState(final boolean obeyOctoPrintStatus) {
        // True leaves AppConfig untouched. False turns off all three panel flags, saves them and
        // makes the drawer background transparent. Both cases then refresh the views through
        // initPanels.
        boolean enabled = obeyOctoPrintStatus;

        if(!enabled) {
            // Disable all the panels
            AppConfig.setEnableRightPanelCommands(false);
            AppConfig.setEnableRightPanelStreaming(false);
            AppConfig.setEnableRightPanelVisualizer(false);
            AppConfig.save(getActivity());

            if(rightNavigationDrawer != null) {
                rightNavigationDrawer.setBackgroundColor(ContextCompat.getColor(getActivity(), android.R.color.transparent));
            }
        }

        initPanels();
    }

    /**
     * An IllegalStateException from closing is swallowed; the streaming stop is skipped in that
     * case because it comes after closeDrawer.
     */
    public void close() {
        try {
            drawerLayout.closeDrawer(GravityCompat.END);
            toggleStreaming(false);
        } catch(IllegalStateException ise) {
            // ignored
        }
    }

    public void initPanels() {

        final boolean isPanelStreamingEnabled = AppConfig.isEnableRightPanelStreaming();
        streamingPanel.setVisibility(isPanelStreamingEnabled ? View.VISIBLE : View.GONE);

        final boolean isPanelVisualiserEnabled = AppConfig.isEnableRightPanelVisualizer();
        visualizerPanel.setVisibility(isPanelVisualiserEnabled ? View.VISIBLE : View.GONE);

        final boolean isPanelCommandsEnabled = AppConfig.isEnableRightPanelCommands();
        commandsPanel.setVisibility(isPanelCommandsEnabled ? View.VISIBLE : View.GONE);

        // The drawer is locked closed unless the right panel is enabled overall and at least one
        // panel is on; with all three off it becomes LOCK_MODE_LOCKED_CLOSED.
        setEnabled(AppConfig.isEnableRightPanel() && (isPanelStreamingEnabled || isPanelVisualiserEnabled || isPanelCommandsEnabled));
    }

    @Override
    public void onClick(View v) {
        // Clicks close the drawer only while it is shown; otherwise they are ignored.
        if (getActivity().getActions().mRightPanelShowing) {
            close();
        }
    }

    public void open() {
        drawerLayout.openDrawer(GravityCompat.END);
        toggleStreaming(true);
    }

    public void setPrinterState(@NonNull final String state) {
        getActivity().getFragments().commandsRightPanel.setPrinterState(state);
        getActivity().getFragments().realTimeVisualizerRightPanel.setPrinterState(state);

        // The visualizer weight is 1 while printing or paused. Otherwise it is 0.25 when commands
        // and streaming are both enabled, and 0.5 in every other case. Weights are relative to the
        // sibling panels' weights in the layout.
        float viewPort = (state.equals("Printing") || state.equals("Paused")) ? 1f:
                (AppConfig.isEnableRightPanelCommands() && AppConfig.isEnableRightPanelStreaming()) ? 0.25f : 0.5f;

        // The cast requires the visualizer panel's parent to be a LinearLayout.
        LinearLayout.LayoutParams streamingParams = (LinearLayout.LayoutParams) visualizerPanel.getLayoutParams();
        streamingParams.weight = viewPort;
        visualizerPanel.setLayoutParams(streamingParams);
    }

    public void setEnabled(final boolean enable) {
        drawerLayout.setDrawerLockMode(enable ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.END);
    }

}
