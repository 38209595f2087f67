/*
 * Ends an MMU snooze request on the Printoid plugin fragment. Both outcomes return early when the
 * fragment reports it is unavailable; otherwise they clear its loading state, show a snackbar and
 * close the keyboard attached to the snooze field. Success also formats the count into its message
 * and empties the field.
 */
package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.tool.VirtualKeyboardTool;

/**
 * Called when custom {@link PrintoidPlugin} command result arrives.<br>
 * <br>
 *
 * @see FragmentPluginPrintoid
 */
public final class MmuSnoozeCommandListener implements PrintoidPlugin.OnCommandListener {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    /** The {@link FragmentPluginPrintoid} to call. */
    public final FragmentPluginPrintoid printoid;
    /**
     * Snooze count sent with the command, used only to fill the success message.
     */
    public final int count;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    /**
     * Constructor.
     *
     * @param printoid The {@link FragmentPluginPrintoid} to call.
     * @param count The MMU snooze count.
     */
    public MmuSnoozeCommandListener(@NonNull final FragmentPluginPrintoid printoid, int count) {
        this.printoid = printoid;
        this.count = count;
    }

    // *********************************************************************************************
    // OnCommandListener IMPL
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void onSuccess() {
        // Returning here skips every later call, including requireActivity, which throws if the
        // fragment is not attached to an activity.
        if (!printoid.isAvailable()) {
            return;
        }

        printoid.setLoading(false);

        printoid.showSnackbar(printoid.getString(R.string.plugin_printoid_mmu_snooze_success, count), true);
        VirtualKeyboardTool.stopKeyboard(printoid.requireActivity(), printoid.mmuSnoozeEdit);
        // Only the success path clears the field; after a failure the entered count stays in
        // place.
        printoid.mmuSnoozeEdit.setText("");
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onFailure() {
        if (!printoid.isAvailable()) {
            return;
        }

        printoid.setLoading(false);

        // The failure message takes no count argument, unlike the success string, and passes false
        // where success passes true.
        printoid.showSnackbarResource(R.string.plugin_printoid_mmu_snooze_failure, false);
        VirtualKeyboardTool.stopKeyboard(printoid.requireActivity(), printoid.mmuSnoozeEdit);
    }
}
