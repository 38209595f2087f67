package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;

/**
 * Answer to adding (or, with removal, removing) one G-code the app's server plugin watches for:
 * the outcome is told, and on success the watched list is read again.
 */
public final class PrintoidGcodeCallback implements PrintoidPlugin.OnGcodeActionListener {
	public final FragmentPluginPrintoid fragment;
	public final boolean removal;

	public PrintoidGcodeCallback(final FragmentPluginPrintoid fragment) {
		this(fragment, false);
	}

	public PrintoidGcodeCallback(final FragmentPluginPrintoid fragment, final boolean removal) {
		this.fragment = fragment;
		this.removal = removal;
	}

	@Override
	public void onFailure() {
		Log.w("FragPluginPrintoid", (removal ? "removeGcodeCommand" : "addGcodeCommand") + ".onFailure");
		// The fragment may be gone when the callback arrives; nothing is touched then.
		if (fragment.isAvailable()) {
			fragment.setLoading(false);
			fragment.showSnackbarResource(removal ? R.string.plugin_printoid_remove_gcode_failure
												  : R.string.plugin_printoid_add_gcode_failure, false);
		}
	}

	@Override
	public void onSuccess(final String code) {
		Log.i("FragPluginPrintoid", (removal ? "removeGcodeCommand" : "addGcodeCommand") + ".onSuccess: " + code);
		if (fragment.isAvailable()) {
			fragment.showSnackbarResource(removal ? R.string.plugin_printoid_remove_gcode_success
												  : R.string.plugin_printoid_add_gcode_success, true);
			VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.gcodeEdit);
			// Loading stays on until the watched list is read again.
			fragment.getPlugin().getGcodeCommands(new GcodeCommandsCallback(fragment));
		}
	}
}
