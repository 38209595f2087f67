/*
 * Hosts the Prusa thumbnail plugin page, which has no views or listeners of its own. adjustHMI
 * only logs and defers to the superclass. getPlugin creates the plugin object lazily, and
 * getStatus supplies the cached thumbnail state.
 */
package fr.braratec.octodroid.fragment.plugin;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.api.plugin.prusathumbnail.PrusaThumbnailPlugin;
import fr.braratec.octodroid.tool.Log;

/**
 * The type Plugin Prusa thumbnail fragment.
 */
public class FragmentPluginPrusaThumbnail extends AbstractFragmentPlugin<PrusaThumbnailPlugin, PrusaThumbnailPlugin.PrusaThumbnail> {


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
    public boolean adjustHMI(PrusaThumbnailPlugin.PrusaThumbnail pPrusaThumbnail) {

        Log.i("FragPluginPrusaThumbnail", "adjustHMI with " + pPrusaThumbnail);

        // The superclass verdict is returned as is, because there are no local views to refresh.
        boolean allowed = super.adjustHMI(pPrusaThumbnail);

        return allowed;
    }

    @Override
    public void setPrinterState(String pState) {
    }

    // region Adapter

    @Override
    @NonNull
    public PrusaThumbnailPlugin getPlugin() {

        // Built on the first call and reused afterwards through the inherited field.
        if (pluginInstance == null) {
            pluginInstance = new PrusaThumbnailPlugin(getHomeActivity());
        }

        return pluginInstance;
    }

    @Override
    @NonNull
    public PrusaThumbnailPlugin.PrusaThumbnail getStatus() {
        // Status comes from the app cache, not from a server request.
        return Printoid.getCache().getPrusaThumbnailPlugin().getPrusaThumbnail();
    }

    @Override
    public int getLayout() {
        return R.layout.octo_plugin_prusathumbnail_layout;
    }

    @Override
    @NonNull
    public Plugins getType() {
        return Plugins.PRUSA_THUMBNAIL;
    }

    // endregion
}
