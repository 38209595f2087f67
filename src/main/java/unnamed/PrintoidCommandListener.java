/*
 * Callback for a Printoid head temperature command. On either outcome it acts only while the
 * fragment is available: it clears the loading state, shows a snackbar and hides the keyboard for
 * the head temperature field. Success also puts the target temperature in the message.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;

public final /* synthetic */ class PrintoidCommandListener implements PrintoidPlugin.OnCommandListener {
	public final /* synthetic */ FragmentPluginPrintoid fragment;
	public final /* synthetic */ int targetTemperature;

	public /* synthetic */ PrintoidCommandListener(FragmentPluginPrintoid fragmentPluginPrintoid, int targetTemperature) {
		this.fragment = fragmentPluginPrintoid;
		this.targetTemperature = targetTemperature;
	}

	@Override
	public final void onFailure() {
		FragmentPluginPrintoid fragmentPluginPrintoid = this.fragment;
		// When isAvailable returns false, the failure is dropped and no views are touched.
		if (fragmentPluginPrintoid.isAvailable()) {
			int defaultIndex = FragmentPluginPrintoid.defaultIndex;
			fragmentPluginPrintoid.setLoading(false);
			fragmentPluginPrintoid.showSnackbarResource(R.string.plugin_printoid_temp_head_failure, false);
			VirtualKeyboardTool.stopKeyboard(fragmentPluginPrintoid.requireActivity(), fragmentPluginPrintoid.tempHeadEdit);
		}
	}

	@Override
	public final void onSuccess() {
		FragmentPluginPrintoid fragmentPluginPrintoid = this.fragment;
		if (fragmentPluginPrintoid.isAvailable()) {
			int defaultIndex = FragmentPluginPrintoid.defaultIndex;
			fragmentPluginPrintoid.setLoading(false);
			fragmentPluginPrintoid.showSnackbar(
					fragmentPluginPrintoid.getString(R.string.plugin_printoid_temp_head_success, this.targetTemperature), true);
			VirtualKeyboardTool.stopKeyboard(fragmentPluginPrintoid.requireActivity(), fragmentPluginPrintoid.tempHeadEdit);
			// A target of 0 is first formatted into the success message and then the field is
			// emptied, so the snackbar shows 0 while the field ends blank.
			if (this.targetTemperature == 0) {
				fragmentPluginPrintoid.tempHeadEdit.setText("");
			}
		}
	}
}
