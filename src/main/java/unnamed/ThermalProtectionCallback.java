/*
 * Handles the result of a Printoid thermal protection command for its fragment. On either outcome
 * it stops loading, shows a snackbar and hides the keyboard for the max temperature difference
 * field. On success it may also clear that field.
 */
package unnamed;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;

public final class ThermalProtectionCallback implements PrintoidPlugin.OnCommandListener {

    /**
     * Zero clears the field after success; any other value keeps the entered text.
     */
    public final int clearText;
    public final FragmentPluginPrintoid fragment;

    public ThermalProtectionCallback(final FragmentPluginPrintoid f, final int clearText) {
        this.fragment = f;
        this.clearText = clearText;
    }

    @Override
    public void onSuccess() {

        final FragmentPluginPrintoid owner = fragment;

        // An unavailable fragment gets no updates at all, including no loading reset.
        if(!owner.isAvailable()){
            return;
        }

        owner.setLoading(false);
        // Success resolves the string before showing it and passes true; failure passes the
        // resource id with false.
        owner.showSnackbar(owner.getString(R.string.plugin_printoid_thermal_protection_success), true);

        VirtualKeyboardTool.stopKeyboard(owner.requireActivity(), owner.maxTempDiffEdit);

        /* mode 0 clears the input field */
        if(clearText == 0){
            owner.maxTempDiffEdit.setText("");
        }
    }

    @Override
    public void onFailure() {

        final FragmentPluginPrintoid owner = fragment;
        /* UI may be gone by the time the callback arrives. */
        if(!owner.isAvailable()){
            return;
        }

        owner.setLoading(false);
        owner.showSnackbarResource(R.string.plugin_printoid_thermal_protection_failure, false);

        // The keyboard is hidden on failure too, but the text is kept whatever clearText is.
        VirtualKeyboardTool.stopKeyboard(owner.requireActivity(), owner.maxTempDiffEdit);
    }
}
