/*
 * Completes a SoC temperature command sent from the Printoid plugin fragment. On success or
 * failure it clears the loading state, shows a snackbar and hides the keyboard for the temperature
 * field. The stored value is used only on success, to format the message and to empty the field
 * when it is zero.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;

/**
 * PrintoidTemperatureListener class.
 *
 */
public final class PrintoidTemperatureListener implements PrintoidPlugin.OnCommandListener {

    /**
     * Hard reference to the printoid plugin fragment.
     */
    public final FragmentPluginPrintoid fragment;

    /**
     * The value sent with the command.
     */
    public final int result;

    /**
     * Constructor.
     */
    public PrintoidTemperatureListener(FragmentPluginPrintoid fragment, int result) {
        this.fragment = fragment;
        this.result = result;
    }

    /**
     * On command success.
     */
    @Override
    public final void onSuccess() {

        // The command can finish after the fragment has gone away. Nothing is touched unless the
        // fragment reports itself available, since requireActivity throws when there is no
        // activity.
        if (!fragment.isAvailable()) {
            return;
        }

        fragment.setLoading(false);
        fragment.showSnackbar(fragment.getString(R.string.plugin_printoid_soc_temperature_success, result), true);
        VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.socTemperatureEdit);

        // A value of zero leaves the edit text empty instead of showing 0.
        if (result == 0) {
            fragment.socTemperatureEdit.setText("");
        }
    }

    /**
     * On command failure.
     */
    @Override
    public final void onFailure() {

        if (!fragment.isAvailable()) {
            return;
        }

        fragment.setLoading(false);
        fragment.showSnackbarResource(R.string.plugin_printoid_soc_temperature_failure, false);
        VirtualKeyboardTool.stopKeyboard(fragment.requireActivity(), fragment.socTemperatureEdit);
    }
}
