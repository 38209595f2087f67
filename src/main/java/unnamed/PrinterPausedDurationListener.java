package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;

/**
 * Answer to setting after how long a paused printer is reported, in the app's server plugin (0 turns it off).
 */
public final class PrinterPausedDurationListener implements PrintoidPlugin.OnCommandListener {
	public final FragmentPluginPrintoid fragment;
	public final int value;

	public PrinterPausedDurationListener(final FragmentPluginPrintoid fragment, final int value) {
		this.fragment = fragment;
		this.value = value;
	}

	@Override
	public void onFailure() {
		// The fragment may be gone when the callback arrives; nothing is touched then.
		if (fragment.isAvailable()) {
			fragment.setLoading(false);
			fragment.showSnackbarResource(R.string.plugin_printoid_printer_paused_failure, false);
			VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.printerPausedEdit);
		}
	}

	@Override
	public void onSuccess() {
		if (fragment.isAvailable()) {
			fragment.setLoading(false);
			fragment.showSnackbar(fragment.getString(R.string.plugin_printoid_printer_paused_success, value), true);
			VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.printerPausedEdit);
			// A value of 0 (the feature turned off) clears the field instead of leaving "0" shown.
			if (value == 0) {
				fragment.printerPausedEdit.setText("");
			}
		}
	}
}
