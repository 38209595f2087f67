package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;

/**
 * Answer to setting how long the bed stays warm after a print, in the app's server plugin (0 turns it off).
 */
public final class BedWarmDurationCallback implements PrintoidPlugin.OnCommandListener {
	public final FragmentPluginPrintoid fragment;
	public final int value;

	public BedWarmDurationCallback(final FragmentPluginPrintoid fragment, final int value) {
		this.fragment = fragment;
		this.value = value;
	}

	@Override
	public void onFailure() {
		// The fragment may be gone when the callback arrives; nothing is touched then.
		if (fragment.isAvailable()) {
			fragment.setLoading(false);
			fragment.showSnackbarResource(R.string.plugin_printoid_bed_duration_failure, false);
			VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.bedDurationEdit);
		}
	}

	@Override
	public void onSuccess() {
		if (fragment.isAvailable()) {
			fragment.setLoading(false);
			fragment.showSnackbarResource(R.string.plugin_printoid_bed_duration_success, true);
			VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.bedDurationEdit);
			// A value of 0 (the feature turned off) clears the field instead of leaving "0" shown.
			if (value == 0) {
				fragment.bedDurationEdit.setText("");
			}
		}
	}
}
