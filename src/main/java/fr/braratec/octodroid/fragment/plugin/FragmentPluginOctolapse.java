/*
 * Drives the Octolapse panel: an enable switch, the shutdown type and snapshot count, three status
 * icons tinted by state, six profile spinners and four notification switches. Status arrives
 * through OctolapsePluginEvent and is pushed into the widgets by adjustHMI. adjustHMI detaches the
 * listeners first, so its own setChecked and setSelection calls are not sent back to the plugin as
 * user choices. The spinner listeners are shared final objects paired with skip flags:
 * setSpinnerListeners raises all six flags, and each listener drops its next callback before
 * forwarding real selections to OctolapsePlugin. setPrinterState enables or disables the controls
 * according to the printer state string.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.octolapse.OctolapsePlugin;
import fr.braratec.octodroid.api.plugin.octolapse.model.Camera;
import fr.braratec.octodroid.api.plugin.octolapse.model.LoggingProfile;
import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse;
import fr.braratec.octodroid.api.plugin.octolapse.model.Printer;
import fr.braratec.octodroid.api.plugin.octolapse.model.Profiles;
import fr.braratec.octodroid.api.plugin.octolapse.model.Rendering;
import fr.braratec.octodroid.api.plugin.octolapse.model.Stabilization;
import fr.braratec.octodroid.api.plugin.octolapse.model.Status;
import fr.braratec.octodroid.api.plugin.octolapse.model.Triggers;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.event.socket.OctolapsePluginEvent;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.adapter.TextSpinnerAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.EnableCheckedListener;
import unnamed.ExtruderStateToggleListener;
import unnamed.PositionChangeCheckedListener;
import unnamed.PositionStateToggleListener;
import unnamed.TriggerStateCheckedListener;

public class FragmentPluginOctolapse extends AbstractFragmentPlugin<OctolapsePlugin, Octolapse> {

    private static final String TAG = "FragmentPluginOctolapse";

    public SwitchCompat      enableSwitch;
    public AppCompatTextView shutdownTypeText;
    public AppCompatTextView snapshotCountText;
    public AppCompatImageView timelapseStatusIcon;
    public AppCompatImageView snapshotStatusIcon;
    public AppCompatImageView renderStatusIcon;
    /**
     * The spinners are refilled from the cached profile lists each time a status is applied.
     */
    public AppCompatSpinner printerSpinner;
    public AppCompatSpinner stabilizationSpinner;
    public AppCompatSpinner triggerSpinner;
    public AppCompatSpinner renderingSpinner;
    public AppCompatSpinner cameraSpinner;
    public AppCompatSpinner loggingSpinner;
    public SwitchCompat triggerStateSwitch;
    public SwitchCompat extruderStateSwitch;
    public SwitchCompat positionStateSwitch;
    public SwitchCompat positionChangeSwitch;

    /**
     * Skip flags, read and cleared by the matching spinner listener. setSpinnerListeners sets all
     * six together, and each flag is cleared by the first callback its listener receives after
     * that.
     */
    public boolean ignorePrinterEvent;
    public boolean ignoreStabilizationEvent;
    public boolean ignoreSnapshotEvent;
    public boolean ignoreRenderingEvent;
    public boolean ignoreCameraEvent;
    public boolean ignoreLoggingEvent;


    /**
     * Listener used for the printer profiles spinner.
     */
    public final PrinterSelectedListener printerListener = new PrinterSelectedListener();

    /**
     * Listener used for the stabilization profiles spinner.
     */
    public final StabilizationSelectedListener stabilizationListener = new StabilizationSelectedListener();

    /**
     * Listener used for the triggers profiles spinner.
     */
    public final SnapshotSelectedListener snapshotListener = new SnapshotSelectedListener();

    /**
     * Listener used for the rendering profiles spinner.
     */
    public final RenderingSelectedListener renderingListener = new RenderingSelectedListener();

    /**
     * Listener used for the cameras profiles spinner.
     */
    public final CameraSelectedListener cameraListener = new CameraSelectedListener();

    /**
     * Listener used for the debug profiles spinner.
     */
    public final LoggingSelectedListener loggingListener = new LoggingSelectedListener();

    // ================================
    // STATIC fields and methods
    // ================================

    @Nullable
    public static Profiles getProfiles2() {
        // Profiles are read fresh from the cache on each call, so the listeners see the latest
        // lists. Returns null when the cached Octolapse object has no status, and expects
        // getOctolapse itself to be non-null.
        if (Printoid.getCache().getOctolapsePlugin().getOctolapse().getStatus() == null) {
            return null;
        }
        return Printoid.getCache().getOctolapsePlugin().getOctolapse().getStatus().getProfiles();
    }

    public static final int DEFAULT_VALUE = 0;

    // ================================
    // Implementation of AbstractFragmentPlugin
    // ================================

    @Override
    public void initializeListeners() {
        // Passing false attaches the real listeners. The spinner skip flags raised at the same
        // time swallow the selection callback that Android spinners deliver for their initial
        // selection.
        setSwitchListeners(false);
        setSpinnerListeners(false);
    }

    @Override
    public void initializeViews(View rootView) {
        super.initializeViews(rootView);

        // Every widget below is used without null checks by the listener and adjust methods, so
        // the layout must contain all of these ids.
        enableSwitch = rootView.findViewById(R.id.sw_enable_octolapse);
        shutdownTypeText = rootView.findViewById(R.id.tv_auto_shutdown_type_value);
        snapshotCountText = rootView.findViewById(R.id.tv_snapshot_count_value);
        timelapseStatusIcon = rootView.findViewById(R.id.iv_status_timelapse);
        snapshotStatusIcon = rootView.findViewById(R.id.iv_status_snapshot);
        renderStatusIcon = rootView.findViewById(R.id.iv_status_render);
        printerSpinner = rootView.findViewById(R.id.sp_profile_printer_value);
        stabilizationSpinner = rootView.findViewById(R.id.sp_profile_stabilization_value);
        triggerSpinner = rootView.findViewById(R.id.sp_profile_trigger_value);
        renderingSpinner = rootView.findViewById(R.id.sp_profile_rendering_value);
        cameraSpinner = rootView.findViewById(R.id.sp_profile_camera_value);
        loggingSpinner = rootView.findViewById(R.id.sp_profile_logging_value);
        triggerStateSwitch = rootView.findViewById(R.id.sw_trigger_state);
        extruderStateSwitch = rootView.findViewById(R.id.sw_extruder_state);
        positionStateSwitch = rootView.findViewById(R.id.sw_position_state);
        positionChangeSwitch = rootView.findViewById(R.id.sw_position_change);

        // FORCE IT
        printerSpinner.setEnabled(true);
        // All six spinners start enabled here; setPrinterState later turns them off for
        // disconnected or unknown states.
        stabilizationSpinner.setEnabled(true);
        triggerSpinner.setEnabled(true);
        renderingSpinner.setEnabled(true);
        cameraSpinner.setEnabled(true);
        loggingSpinner.setEnabled(true);
    }

    @Override
    public void setPrinterState(String printerState) {
        // Skips the update when the views are not bound yet or the fragment is detached. A null
        // printerState would still throw NullPointerException in the String switch below.
        if (enableSwitch == null || getContext() == null || !isAdded()) {
            return;
        }
        switch (printerState) {
            case "Operational":
            case "Paused":
            case "Printing":
            case "Closed":
            case "Sending file to SD":
            case "Connecting":
                // Closed and Connecting are grouped with the live states, so "Connecting", for
                // example, leaves every switch and spinner enabled.
                enableSwitch.setEnabled(true);
                extruderStateSwitch.setEnabled(true);
                positionChangeSwitch.setEnabled(true);
                positionStateSwitch.setEnabled(true);
                triggerStateSwitch.setEnabled(true);

                // setEnabled fires no selection event, so the listeners and their skip flags are
                // left as they are: a flag raised for a pending event must not be lost or re-raised.
                printerSpinner.setEnabled(true);
                stabilizationSpinner.setEnabled(true);
                triggerSpinner.setEnabled(true);
                renderingSpinner.setEnabled(true);
                cameraSpinner.setEnabled(true);
                loggingSpinner.setEnabled(true);
                break;
            case "Printer connection error":
            case "Disconnected":
            default:
                // Any state not listed above, such as an unexpected string, lands here and
                // disables every control, just as the error and disconnected states do.
                enableSwitch.setEnabled(false);
                extruderStateSwitch.setEnabled(false);
                positionChangeSwitch.setEnabled(false);
                positionStateSwitch.setEnabled(false);
                triggerStateSwitch.setEnabled(false);

                printerSpinner.setEnabled(false);
                stabilizationSpinner.setEnabled(false);
                triggerSpinner.setEnabled(false);
                renderingSpinner.setEnabled(false);
                cameraSpinner.setEnabled(false);
                loggingSpinner.setEnabled(false);
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean adjustHMI(Octolapse status) {
        Log.i(TAG, "adjustHMI with " + status);

        // Everything below runs only when the base class reports an adjustment; otherwise no
        // widget or listener is touched.
        final boolean adjusted = super.adjustHMI(status);
        if (adjusted) {
            // Switch listeners are removed before setChecked, so refreshing from the status is not
            // sent back to the plugin as a user toggle. They are reattached at the end whether or
            // not the status carried data.
            setSwitchListeners(true);

            enableSwitch.setChecked(status.isEnabled());
            shutdownTypeText.setText(status.getDecodedStatus());
            // With no status object, the count, the icons and the spinners keep their last values;
            // only the enable switch and the shutdown text are refreshed.
            if (status.getStatus() != null) {
                // getSnapshotCount must return a non-null object, because its toString is called
                // directly.
                snapshotCountText.setText(status.getStatus().getSnapshotCount().toString());

                // updateTimelapseStatus
                adjustTimelapseStatus(status.getStatus());

                // updateSnapshotStatus
                adjustSnapshotStatus(status.getStatus());

                // updateRenderStatus
                adjustRenderStatus(status.getStatus());

                // The spinners are filled from the cached profiles, not from the status passed in,
                // so an event whose status differs from the cache still shows the cached lists.
                if (getProfiles2() != null) {
                    final Profiles profiles = getProfiles2();

                    // Detaches the spinner listeners and raises all six skip flags before the
                    // adapters are replaced.
                    setSpinnerListeners(true);

                    // updateSpinners
                    printerSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), profiles.getPrintersNames()));
                    // Selection follows the new adapter: a current printer index of 2 selects the
                    // third name from getPrintersNames.
                    printerSpinner.setSelection(profiles.getCurrentPrinterIndex());

                    stabilizationSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), profiles.getStabilizationNames()));
                    stabilizationSpinner.setSelection(profiles.getCurrentStabilizationIndex());

                    triggerSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), profiles.getTriggersNames()));
                    triggerSpinner.setSelection(profiles.getCurrentTriggerIndex());

                    renderingSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), profiles.getRenderingNames()));
                    renderingSpinner.setSelection(profiles.getCurrentRenderingIndex());

                    cameraSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), profiles.getCamerasNames()));
                    cameraSpinner.setSelection(profiles.getCurrentCameraIndex());

                    loggingSpinner.setAdapter(new TextSpinnerAdapter(getHomeActivity(), profiles.getLoggingNames()));
                    loggingSpinner.setSelection(profiles.getCurrentLoggingIndex());

                    // The listeners are reattached with the flags still raised above. As a result,
                    // the first selection callback each spinner delivers after its new adapter and
                    // selection is dropped, rather than forwarded to the plugin as a profile
                    // change.
                    setSpinnerListeners(false);
                }
            }

            // Without main settings, the four notification switches keep whatever state they last
            // had.
            if (status.getMainSettings() != null) {
                // updateSwitches
                triggerStateSwitch.setChecked(status.getMainSettings().getShowTriggerStateChanges());
                extruderStateSwitch.setChecked(status.getMainSettings().getShowExtruderStateChanges());
                positionStateSwitch.setChecked(status.getMainSettings().getShowPositionStateChanges());
                positionChangeSwitch.setChecked(status.getMainSettings().getShowPositionChanges());
            }

            // Runs on every adjusted path, so the switches always end with their listeners
            // attached again.
            setSwitchListeners(false);
        }
        return adjusted;
    }

    // ================================
    // Internal methods
    // ================================

    @NonNull
    @Override
    public OctolapsePlugin getPlugin() {
        // Created lazily with the home activity and kept in pluginInstance; the spinner listeners
        // reach the plugin through this method.
        if (pluginInstance == null) {
            pluginInstance = new OctolapsePlugin(getHomeActivity());
        }
        return pluginInstance;
    }

    @NonNull
    @Override
    public Octolapse getStatus() {
        // Returns the cached Octolapse object, the same one getProfiles2 reads its profiles from.
        return Printoid.getCache().getOctolapsePlugin().getOctolapse();
    }

    /**
     * All six flags are raised whatever ignore is, so the next callback of each spinner after
     * either a detach or an attach is swallowed. ignore only chooses between null and the shared
     * listener instance.
     */
    public final void setSpinnerListeners(boolean ignore) {
        // the next selection event of each spinner is skipped
        ignorePrinterEvent = true;
        ignoreStabilizationEvent = true;
        ignoreSnapshotEvent = true;
        ignoreRenderingEvent = true;
        ignoreCameraEvent = true;
        ignoreLoggingEvent = true;

        printerSpinner.setOnItemSelectedListener(ignore ? null : printerListener);
        stabilizationSpinner.setOnItemSelectedListener(ignore ? null : stabilizationListener);
        // The trigger spinner is paired with snapshotListener, which resolves positions through
        // getSnapshotAt.
        triggerSpinner.setOnItemSelectedListener(ignore ? null : snapshotListener);
        renderingSpinner.setOnItemSelectedListener(ignore ? null : renderingListener);
        cameraSpinner.setOnItemSelectedListener(ignore ? null : cameraListener);
        loggingSpinner.setOnItemSelectedListener(ignore ? null : loggingListener);
    }

    public final void setSwitchListeners(boolean ignore) {
        // Unlike the spinners, the switches get new listener objects on each attach and use no
        // skip flags. Detaching them around setChecked is their only guard against programmatic
        // changes.
        enableSwitch.setOnCheckedChangeListener(ignore ? null : new EnableCheckedListener(this));
        triggerStateSwitch.setOnCheckedChangeListener(ignore ? null : new TriggerStateCheckedListener(this));
        extruderStateSwitch.setOnCheckedChangeListener(ignore ? null : new ExtruderStateToggleListener(this));
        positionStateSwitch.setOnCheckedChangeListener(ignore ? null : new PositionStateToggleListener(this));
        positionChangeSwitch.setOnCheckedChangeListener(ignore ? null : new PositionChangeCheckedListener(this));
    }

    /**
     * Turns a user's printer spinner selection into a call to selectPrinterProfile. The position
     * indexes the adapter built from getPrintersNames in adjustHMI.
     */
    private final class PrinterSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Ignore the 'onItemSelected' fired right after the listener is attached
            if (ignorePrinterEvent) {
                // Clearing the flag here means only one callback is skipped for each time the flag
                // is raised; the next user selection goes through.
                ignorePrinterEvent = false;
                return;
            }

            final Profiles profiles = getProfiles2();
            // Profiles can disappear from the cache after the adapter was built; in that case the
            // selection is dropped without calling the plugin.
            if (profiles == null) {
                return;
            }

            // Picking the second entry, for example, passes 1 to getPrinterAt.
            final Printer profile = profiles.getPrinterAt(position);
            Log.d(TAG, "onPrinterSelectedListener.profile: " + profile);
            getPlugin().selectPrinterProfile(profile);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Follows the same flow as the printer listener for the stabilization spinner, using
     * getStabilizationAt and selectStabilizationProfile.
     */
    private final class StabilizationSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Ignore the 'onItemSelected' fired right after the listener is attached
            if (ignoreStabilizationEvent) {
                ignoreStabilizationEvent = false;
                return;
            }

            final Profiles profiles = getProfiles2();
            if (profiles == null) {
                return;
            }

            final Stabilization profile = profiles.getStabilizationAt(position);
            Log.d(TAG, "onStabilizationSelectedListener.profile: " + profile);
            getPlugin().selectStabilizationProfile(profile);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Attached to the trigger spinner. A position resolves to a Triggers profile through
     * getSnapshotAt and is sent with selectSnapshotProfile.
     */
    private final class SnapshotSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Ignore the 'onItemSelected' fired right after the listener is attached
            if (ignoreSnapshotEvent) {
                ignoreSnapshotEvent = false;
                return;
            }

            final Profiles profiles = getProfiles2();
            if (profiles == null) {
                return;
            }

            final Triggers profile = profiles.getSnapshotAt(position);
            Log.d(TAG, "onSnapshotSelectedListener.profile: " + profile);
            getPlugin().selectSnapshotProfile(profile);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Rendering spinner counterpart: the position goes to getRenderingAt, then
     * selectRenderingProfile.
     */
    private final class RenderingSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Ignore the 'onItemSelected' fired right after the listener is attached
            if (ignoreRenderingEvent) {
                ignoreRenderingEvent = false;
                return;
            }

            final Profiles profiles = getProfiles2();
            if (profiles == null) {
                return;
            }

            final Rendering profile = profiles.getRenderingAt(position);
            Log.d(TAG, "onRenderingSelectedListener.profile: " + profile);
            getPlugin().selectRenderingProfile(profile);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Camera spinner counterpart: the position goes to getCameraAt, then selectCameraProfile.
     */
    private final class CameraSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Ignore the 'onItemSelected' fired right after the listener is attached
            if (ignoreCameraEvent) {
                ignoreCameraEvent = false;
                return;
            }

            final Profiles profiles = getProfiles2();
            if (profiles == null) {
                return;
            }

            final Camera profile = profiles.getCameraAt(position);
            Log.d(TAG, "onCameraSelectedListener.profile: " + profile);
            getPlugin().selectCameraProfile(profile);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    /**
     * Attached to the logging spinner. Positions resolve through getDebugAt to a LoggingProfile,
     * which is passed to selectDebugProfile.
     */
    private final class LoggingSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
            // Ignore the 'onItemSelected' fired right after the listener is attached
            if (ignoreLoggingEvent) {
                ignoreLoggingEvent = false;
                return;
            }

            final Profiles profiles = getProfiles2();
            if (profiles == null) {
                return;
            }

            final LoggingProfile profile = profiles.getDebugAt(position);
            Log.d(TAG, "onDebugSelectedListener.profile: " + profile);
            getPlugin().selectDebugProfile(profile);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
        }
    }

    // ================================
    // Events
    // ================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOctolapsePluginEvent(OctolapsePluginEvent event) {
        // Delivered on the main thread, so adjustHMI may touch the views directly.
        adjustHMI(event.octolapse);
    }

    private void adjustTimelapseStatus(@NonNull Status status) {
        Log.d(TAG, "adjustTimelapseStatus.active: " + status.getIsTimelapseActive());

        // The colour resource is mapped through the active theme index before use; an inactive
        // timelapse gets the disabled button colour.
        final int color = ThemeManager.getColorEquivalence(getHomeActivity(),
                status.getIsTimelapseActive() ?
                        R.color.default_color_green :
                        R.color.button_disabled,
                AppConfig.getThemeIndex());

        // MULTIPLY multiplies each icon pixel by the colour, so white parts take the full tint and
        // transparent parts stay transparent.
        timelapseStatusIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void adjustSnapshotStatus(@NonNull Status status) {
        Log.d(TAG, "adjustSnapshotStatus.takingSnapshot: " + status.getIsTakingSnapshot());

        // Uses the same theme lookup as the timelapse icon, keyed on whether a snapshot is being
        // taken.
        final int color = ThemeManager.getColorEquivalence(getHomeActivity(),
                status.getIsTakingSnapshot() ?
                        R.color.default_color_green :
                        R.color.button_disabled,
                AppConfig.getThemeIndex());

        snapshotStatusIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    private void adjustRenderStatus(@NonNull Status status) {
        Log.d(TAG, "adjustRenderStatus.waiting: " + status.getWaitingToRender() + ", rendering: " + status.getIsRendering());

        // Rendering outranks waiting: rendering true gives green even when waiting is also true,
        // waiting alone gives red, and neither gives the disabled colour.
        final int color = ThemeManager.getColorEquivalence(getHomeActivity(),
                status.getIsRendering() ?
                        R.color.default_color_green : status.getWaitingToRender() ?
                        R.color.default_color_red :
                        R.color.button_disabled,
                AppConfig.getThemeIndex());

        renderStatusIcon.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public int getLayout() {
        // This layout must contain every id looked up in initializeViews.
        return R.layout.octo_plugin_octolapse_layout;
    }

    @NonNull
    @Override
    public Plugins getType() {
        return Plugins.OCTOLAPSE;
    }
}
