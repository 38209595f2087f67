package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.Plugins;
import fr.braratec.octodroid.fragment.FragmentPlugins;

/**
 * Card of a plugin in the plugins list: a plugin that has its own page in the app opens it; the
 * others have only their web link (the link icon).
 */
public final class PluginCardClickListener implements View.OnClickListener {

    public final FragmentPlugins.PluginsAdapter adapter;
    public final Plugins plugin;
    public final int origin;

    public PluginCardClickListener(@NonNull final FragmentPlugins.PluginsAdapter adapter, @NonNull final Plugins plugin, final int origin) {
        this.adapter = adapter;
        this.plugin  = plugin;
        this.origin  = origin;
    }

    @Override
    public void onClick(View view) {
        final FragmentPlugins fragment = adapter.fragmentPlugins;
        if (plugin.getPageClass() == null || fragment.getHomeActivity() == null) {
            return;
        }
        fragment.vibration.normal();
        fragment.getHomeActivity().getActions().onActionPlugin(plugin.getPageClass());
    }
}
