package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;

/**
 * Answer to setting the head temperature threshold of the app's server plugin (0 turns it off).
 */
public final class TemperatureCallback implements PrintoidPlugin.OnCommandListener {
	public final FragmentPluginPrintoid fragment;
	public final int value;

	public TemperatureCallback(final FragmentPluginPrintoid fragment, final int value) {
		this.fragment = fragment;
		this.value = value;
	}

	@Override
	public void onFailure() {
		// The fragment may be gone when the callback arrives; nothing is touched then.
		if (fragment.isAvailable()) {
			fragment.setLoading(false);
			fragment.showSnackbarResource(R.string.plugin_printoid_temp_head_failure, false);
			VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.tempHeadEdit);
		}
	}

	@Override
	public void onSuccess() {
		if (fragment.isAvailable()) {
			fragment.setLoading(false);
			fragment.showSnackbar(fragment.getString(R.string.plugin_printoid_temp_head_success, value), true);
			VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.tempHeadEdit);
			// A value of 0 (the feature turned off) clears the field instead of leaving "0" shown.
			if (value == 0) {
				fragment.tempHeadEdit.setText("");
			}
		}
	}
}
