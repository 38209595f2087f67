/*
 * Edits the server's G-code scripts. The list is filled from the cached server settings, and each
 * edit marks the screen as changed and enables the save button. Saving rebuilds the scripts from
 * the adapter's items and sends them asynchronously. hasChanges and the save button's enabled
 * state move together: reload and clearInformations clear both, an edit sets both, and
 * setPrinterState keeps saving disabled while the state is "Disconnected". Pull-to-refresh only
 * asks for fresh settings, and requestQuit lets the host check for unsaved edits before leaving.
 */
package fr.braratec.octodroid.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.setting.Gcode;
import fr.braratec.octodroid.api.server.octoprint.model.setting.Scripts;
import fr.braratec.octodroid.api.service.octoprint.ServerSettingsService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.adapter.script.GCodeScriptAdapter;
import fr.braratec.octodroid.fragment.adapter.script.listener.OnGcodeScriptEditListener;
import fr.braratec.octodroid.fragment.adapter.script.model.GcodeScript;
import fr.braratec.octodroid.fragment.adapter.script.model.GcodeScriptType;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentDialogListener;
import unnamed.SaveScriptsCallback;

public class FragmentGcodeScripts extends OctoFragmentImpl
        implements View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        OnGcodeScriptEditListener {

    /**
     * Initial capacity of the adapter's empty starting list.
     */
    public static final int defaultValue = 0;

    // Views
    public View                  scriptsRoot;
    public SwipeRefreshLayout    refreshLayout;
    public SimpleRecyclerView    scriptsRecycler;
    public View                  loadingView;
    public BorderImageView       saveButton;

    public GCodeScriptAdapter    adapter;

    /**
     * True once any script is edited after the last reload or clear; while it is false, the save
     * button stays disabled.
     */
    public boolean               hasChanges;
    /**
     * Kept even before the views exist, so onViewCreated can apply it once saveButton is bound.
     */
    public String                 printerState;

    public Vibration             vibration;

    @Override
    public void onCreate(final @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vibration = new Vibration(getHomeActivity());
    }

    @Override
    @Nullable
    public View onCreateView(final @NonNull LayoutInflater inflater,
                             final @Nullable ViewGroup     container,
                             final @Nullable Bundle        savedInstanceState) {
        final View view = inflater.inflate(R.layout.octo_gcode_scripts_layout, container, false);
        scriptsRoot     = view.findViewById(R.id.viewGroup_root_gcode_scripts);
        refreshLayout   = view.findViewById(R.id.srl_gcode_scripts);
        scriptsRecycler = view.findViewById(R.id.rcv_gcode_scripts);
        loadingView     = view.findViewById(R.id.pb_loading);
        saveButton      = view.findViewById(R.id.iv_save_config);

        refreshLayout.setOnRefreshListener(this);
        saveButton.setOnClickListener(this);

        scriptsRecycler.setLayoutManager(new LinearLayoutManager(getHomeActivity()));
        // The cache is sized to the number of script types, so the rows for every type can stay
        // cached instead of being rebound while scrolling.
        scriptsRecycler.setItemViewCacheSize(GcodeScriptType.values().length);

        adapter = new GCodeScriptAdapter(
            getHomeActivity(),
            new ArrayList<>(defaultValue),
            this
        );
        scriptsRecycler.setAdapter(adapter);

        return view;
    }

    @Override
    public void onViewCreated(final @NonNull View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Applies a state that arrived before the views were created; an empty or null state is
        // skipped.
        if (!TextUtils.isEmpty(printerState)) {
            setPrinterState(printerState);
        }

        // Fills the list from whatever settings are already cached, without a network request.
        reload();

        ThemeManager.applyTheme(getHomeActivity(), scriptsRoot, AppConfig.getThemeIndex());
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        // Nothing, full screen anyway
    }

    @Override
    public void onClick(final View view) {
        vibration.normal();

        if (view.equals(saveButton)) {
            this.saveScripts(false);
        }
    }

    @Override
    public void setPrinterState(final String state) {
        this.printerState = state;
        // Before onCreateView has run, the state is only stored here; onViewCreated applies it
        // later.
        if (saveButton == null) {
            return;
        }

        if ("Disconnected".equals(state)) {
            saveButton.setEnabled(false);
        } else {
            // Any state other than "Disconnected", including null, enables saving only when there
            // are unsaved edits.
            saveButton.setEnabled(hasChanges);
        }
    }

    @Override
    public void onGcodeScriptEdited(final @NonNull GcodeScript script) {
        Log.v("FragmentGcodeScripts", "onGcodeScriptEdited: " + script);
        hasChanges = true;
        saveButton.setEnabled(true);
    }

    @Override
    public void onRefresh() {
        // Only requests fresh settings; the refresh spinner keeps spinning until reload runs and
        // stops it.
        ServerSettingsService.getServerSettingsAsync();
    }

    public void reload() {
        if (!isAvailable()) {
            return;
        }

        // Both loading indicators are cleared before any early return, so a missing scripts
        // section still ends the loading state.
        loadingView.setVisibility(View.GONE);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        final Scripts           scripts           = Printoid.getCache().getOctoprintSettings().getScripts();

        // A missing scripts or G-code section empties the list but leaves hasChanges and the save
        // button as they were.
        if (scripts == null) {
            adapter.removeAll();
            return;
        }

        final Gcode scriptGcode = scripts.getGcode();
        if (scriptGcode == null) {
            adapter.removeAll();
            return;
        }

        final List<GcodeScript> scriptsList = scriptGcode.buildList();

        // The adapter receives a copy of the built list.
        adapter.updateWithDiff(new ArrayList<>(scriptsList));

        // Freshly loaded data counts as saved, so saving stays disabled until the next edit.
        hasChanges = false;
        saveButton.setEnabled(false);
    }

    public final void saveScripts(boolean isAskingToQuit) {
        // Stop the keyboard first
        VirtualKeyboardTool.stopKeyboard(getHomeActivity(), null);

        final List<GcodeScript> gcodeList = adapter.getItems(true);
        // The payload holds only the G-code section, rebuilt from the adapter's current items.
        final Gcode gcode           = Gcode.buildFromList(gcodeList);
        final Scripts scripts       = new Scripts(gcode);

        // The button shows a loading state while the request runs; the callback receives this
        // fragment and the isAskingToQuit flag.
        saveButton.startLoading();
        ServerSettingsService.saveScriptsSettingsAsync(scripts, new SaveScriptsCallback(this, isAskingToQuit));
    }

    public void clearInformations() {
        if (!isAvailable()) return;

        adapter.removeAll();
        hasChanges = false;
        saveButton.setEnabled(false);
    }

    /**
     * Returns true when there are no unsaved changes, otherwise asks the user
     * to confirm and returns false.
     */
    public boolean requestQuit() {
        if (!hasChanges) {
            return true;
        }

        final DialogFragment dialog = DialogFragment.build(
            getHomeActivity(),
            R.string.config_title_alert_settings_changed,
            R.string.config_title_alert_settings_changed_msg,
            R.string.yes,
            R.string.no,
            new FragmentDialogListener(this, 0)
        );

        // The dialog is shown through the child fragment manager, and the yes and no answers go to
        // the listener built with this fragment.
        dialog.show(getChildFragmentManager(), "settings-changed");

        return false;
    }

}
