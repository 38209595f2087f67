/*
 * Hosts the OctoEverywhere plugin panel: two buttons whose click handlers are wired in
 * initializeListeners, with status read from the shared Printoid cache. initializeViews must bind
 * the buttons before initializeListeners runs, and adjustHMI only logs and returns the base class
 * result.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.octoeverywhere.OctoEverywherePlugin;
import fr.braratec.octodroid.tool.Log;

import unnamed.DeleteClickListener;
import unnamed.DispatchingClickListener2;

public class FragmentPluginOctoEverywhere extends AbstractFragmentPlugin<OctoEverywherePlugin, OctoEverywherePlugin.OctoEverywhere> {

    private static final String TAG = "FragmentPluginOctoEverywhere";

    public View websiteButton;
    public View configureButton;

    // ================================
    // STATIC fields and methods
    // ================================

    public static final int DEFAULT_VALUE = 0;

    // ================================
    // Implementation of AbstractFragmentPlugin
    // ================================

    @Override
    public void initializeListeners() {
        // Both buttons are dereferenced here, so initializeViews must already have bound them or
        // this throws NullPointerException. Each handler receives the fragment and its own integer
        // code.
        websiteButton.setOnClickListener(new DeleteClickListener(this, 3));
        configureButton.setOnClickListener(new DispatchingClickListener2(this, 6));
    }

    @Override
    public void initializeViews(View rootView) {
        super.initializeViews(rootView);

        websiteButton = rootView.findViewById(R.id.btn_octoeverywhere_website);
        configureButton = rootView.findViewById(R.id.btn_octoeverywhere_configure);
    }

    @Override
    public void setPrinterState(String printerState) {
    }

    @Override
    public boolean adjustHMI(OctoEverywherePlugin.OctoEverywhere status) {
        Log.i(TAG, "adjustHMI with " + status);

        // Adds nothing to the base adjustment, so the returned flag is exactly what the base class
        // reported.
        final boolean adjusted = super.adjustHMI(status);
        return adjusted;
    }

    // ================================
    // Internal methods
    // ================================

    @NonNull
    @Override
    public OctoEverywherePlugin getPlugin() {
        // Built lazily from the home activity on the first call and cached in pluginInstance for
        // later calls.
        if (pluginInstance == null) {
            pluginInstance = new OctoEverywherePlugin(getHomeActivity());
        }
        return pluginInstance;
    }

    @NonNull
    @Override
    public OctoEverywherePlugin.OctoEverywhere getStatus() {
        // Status comes from the app-wide cache, not from the plugin object.
        return Printoid.getCache().getOctoEverywherePlugin().getOctoEverywhere();
    }

    @Override
    public int getLayout() {
        return R.layout.octo_plugin_octoeverywhere_layout;
    }

    @NonNull
    @Override
    public Plugins getType() {
        return Plugins.OCTO_EVERYWHERE;
    }
}
