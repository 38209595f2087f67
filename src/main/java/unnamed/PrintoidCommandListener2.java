/*
 * Handles the result of setting the printer-paused value through the Printoid plugin. Both
 * outcomes end loading, show a snackbar and hide the keyboard for the edit field, but only while
 * the fragment is available.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;

public final class PrintoidCommandListener2 implements PrintoidPlugin.OnCommandListener {

    public final    FragmentPluginPrintoid fragment;
    public final    int                    resultCode;


    public PrintoidCommandListener2(FragmentPluginPrintoid fragment, int resultCode) {
        this.fragment = fragment;
        this.resultCode = resultCode;
    }

    @Override
    public final void onSuccess() {
        // All UI work is skipped once the fragment is no longer available.
        if (!fragment.isAvailable()) {
            return;
        }

        fragment.setLoading(false);
        // The result code is formatted into the success message.
        fragment.showSnackbar(fragment.getString(R.string.plugin_printoid_printer_paused_success, resultCode), true);
        VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.printerPausedEdit);

        // A code of 0 also clears the edit field, and other codes keep the entered text.
        if (resultCode == 0) {
            fragment.printerPausedEdit.setText("");
        }
    }

    @Override
    public final void onFailure() {
        if (!fragment.isAvailable()) {
            return;
        }

        fragment.setLoading(false);
        fragment.showSnackbarResource(R.string.plugin_printoid_printer_paused_failure, false);
        VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.printerPausedEdit);
    }
}
