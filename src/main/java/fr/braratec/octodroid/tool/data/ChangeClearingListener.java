/*
 * Wraps another storage listener. An end report with both completed and skipped set also clears
 * DataBackupManager's record of changed preferences before it is passed on, and the too-modern
 * report is passed on unchanged. The wrapped listener may be null, in which case an end report
 * only has that clearing effect.
 */
package fr.braratec.octodroid.tool.data;

import fr.braratec.octodroid.account.listener.OnAccountStorageListener;

public final class ChangeClearingListener implements OnAccountStorageListener {

    /* ------------------------------------------------------------ */
    /* ---------------------------- Fields ----------------------- */
    /* ------------------------------------------------------------ */

    public final OnAccountStorageListener listener;

    /* ------------------------------------------------------------ */
    /* ------------------------- Constructor --------------------- */
    /* ------------------------------------------------------------ */

    public ChangeClearingListener(OnAccountStorageListener listener) {
        this.listener = listener;
    }

    /* ------------------------------------------------------------ */
    /* ------------------------- Public --------------------------- */
    /* ------------------------------------------------------------ */

    @Override
    public final void onOperationEnded(boolean completed, boolean skipped) {
        // Any other pair, such as (true, false) or (false, true), leaves the recorded changes in
        // place.
        if (completed && skipped) {
            DataBackupManager.getInstance().clearPreferenceChanges();
        }
        if (listener != null) {
            listener.onOperationEnded(completed, skipped);
        }
    }

    @Override
    public final void onSettingsTooModern() {
        if (listener != null) {
            listener.onSettingsTooModern();
        }
    }
}
