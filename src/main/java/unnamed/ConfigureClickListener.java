/*
 * Opens a browser on the URL held in a string resource when the button is clicked, and does
 * nothing while the fragment is detached.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTsd;

/**
 * Configure button of The Spaghetti Detective page: the plugin's configuration help page opens in
 * the browser.
 */
public final class ConfigureClickListener implements View.OnClickListener {

    public final FragmentPluginTsd fragment;
    public final int origin;

    public ConfigureClickListener(@NonNull final FragmentPluginTsd fragment, final int origin) {
        this.fragment = fragment;
        this.origin   = origin;
    }

    @Override
    public void onClick(View view) {
        // A detached fragment throws IllegalStateException from both getString and startActivity,
        // so a late click is dropped instead.
        if (fragment.isAdded()) {
            fragment.startActivity(IntentProvider.getBrowseIntent(fragment.getString(R.string.printoid_web_site_tsd_plugin_configuration)));
        }
    }
}
