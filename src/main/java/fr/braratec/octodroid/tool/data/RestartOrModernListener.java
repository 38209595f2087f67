/*
 * Ends a cloud restore started from an activity. An operation reported as completed sends the
 * restart intent, so the app comes back up on the restored settings. A too-modern report shows the
 * matching dialog through the given DataBackupCloud.
 */
package fr.braratec.octodroid.tool.data;

import androidx.fragment.app.FragmentActivity;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.account.listener.OnAccountStorageListener;

public final class RestartOrModernListener implements OnAccountStorageListener {

    /* ------------------------------------------------------------ */
    /* ---------------------------- Fields ----------------------- */
    /* ------------------------------------------------------------ */

    public final FragmentActivity activity;
    public final DataBackupCloud cloud;

    /* ------------------------------------------------------------ */
    /* ------------------------- Constructor --------------------- */
    /* ------------------------------------------------------------ */

    public RestartOrModernListener(DataBackupCloud cloud, FragmentActivity activity) {
        this.cloud = cloud;
        this.activity = activity;
    }

    /* ------------------------------------------------------------ */
    /* ------------------------- Public --------------------------- */
    /* ------------------------------------------------------------ */

    @Override
    public final void onOperationEnded(boolean completed, boolean skipped) {
        // Skipped or failed operations do nothing, and the skipped flag is not looked at.
        if (completed) {
            IntentProvider.sendRestartIntent(activity);
        }
    }

    @Override
    public final void onSettingsTooModern() {
        // The dialog is shown through this activity's support fragment manager, which is why the
        // activity is held here.
        cloud.showSettingsTooModernDialog(activity);
    }
}
