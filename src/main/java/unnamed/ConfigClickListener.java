package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.fragment.plugin.FragmentPluginTopTemp;

/**
 * Configuration button of the TopTemp page: the plugin is configured in OctoPrint's own web
 * interface, which opens in the app.
 */
public final class ConfigClickListener implements View.OnClickListener {

    public final FragmentPluginTopTemp fragment;
    public final int origin;

    public ConfigClickListener(@NonNull final FragmentPluginTopTemp fragment, final int origin) {
        this.fragment = fragment;
        this.origin   = origin;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getHomeActivity() != null) {
            fragment.getHomeActivity().getActions().onActionOctoPrintWebInterface();
        }
    }
}
