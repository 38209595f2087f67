/*
 * Hosts the Ultimaker Format Package plugin page, which has no views or listeners of its own.
 * adjustHMI only logs and defers to the superclass. getPlugin creates the plugin object lazily,
 * and getStatus supplies the cached plugin state.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.ultimakerfp.UltimakerFPPlugin;
import fr.braratec.octodroid.tool.Log;

/**
 * The type Plugin Ultimaker Format Package fragment.
 */
public class FragmentPluginUltimakerFP extends AbstractFragmentPlugin<UltimakerFPPlugin, UltimakerFPPlugin.UltimakerFormatPackage> {


    /**
     * @param pView the root view
     */
    @Override
    public void initializeViews(@NonNull View pView) {

        // Initialize super views
        super.initializeViews(pView);

        // Initialize local views
        // no views
    }

    @Override
    public void initializeListeners() {

        // nothing to do
    }

    @Override
    public boolean adjustHMI(UltimakerFPPlugin.UltimakerFormatPackage pUltimakerFP) {

        Log.i("FragPluginUltimakerFP", "adjustHMI with " + pUltimakerFP);

        // The superclass verdict is returned as is, because there are no local views to refresh.
        boolean allowed = super.adjustHMI(pUltimakerFP);

        return allowed;
    }

    @Override
    public void setPrinterState(String pState) {
    }

    // region Adapter

    @Override
    @NonNull
    public UltimakerFPPlugin getPlugin() {

        // Built on the first call and reused afterwards through the inherited field.
        if (pluginInstance == null) {
            pluginInstance = new UltimakerFPPlugin(getHomeActivity());
        }

        return pluginInstance;
    }

    @Override
    @NonNull
    public UltimakerFPPlugin.UltimakerFormatPackage getStatus() {
        // Status comes from the app cache, not from a server request.
        return Printoid.getCache().getUltimakerFPPlugin().getUltimakerFP();
    }

    @Override
    public int getLayout() {
        return R.layout.octo_plugin_ultimakerfp_layout;
    }

    @Override
    @NonNull
    public Plugins getType() {
        return Plugins.ULTIMAKER_FP;
    }

    // endregion
}
