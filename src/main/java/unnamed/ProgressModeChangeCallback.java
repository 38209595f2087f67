package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;

/**
 * Answer to a change of the progress mode of the app's server plugin; the mode's display name is
 * kept for the message.
 */
public final class ProgressModeChangeCallback implements PrintoidPlugin.OnCommandListener {

	public final FragmentPluginPrintoid fragment;
	public final String modeName;

	public ProgressModeChangeCallback(final FragmentPluginPrintoid fragment, final String modeName) {
		this.fragment = fragment;
		this.modeName = modeName;
	}

	@Override
	public void onFailure() {
		// The fragment may be gone when the callback arrives; nothing is touched then.
		if (fragment.isAvailable()) {
			fragment.setLoading(false);
			fragment.showSnackbarResource(R.string.plugin_printoid_progress_failure, false);
		}
	}

	@Override
	public void onSuccess() {
		if (fragment.isAvailable()) {
			fragment.setLoading(false);
			fragment.showSnackbar(fragment.getString(R.string.plugin_printoid_progress_success, modeName), true);
		}
	}
}
