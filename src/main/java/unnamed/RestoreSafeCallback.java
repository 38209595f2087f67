package unnamed;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import fr.braratec.octodroid.account.model.CloudSettings;
import fr.braratec.octodroid.tool.data.DataBackupCloud;
import fr.braratec.octodroid.tool.data.RestartOrModernListener;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

/**
 * Answer to "settings changed in the cloud, restore them?": yes restores the cloud settings, then
 * restarts the app (or tells that they come from a newer version); any other answer keeps the
 * local settings.
 */
public final class RestoreSafeCallback implements DialogFragment.DialogListener, Serializable {
    public final DataBackupCloud cloud;
    public final FragmentActivity activity;
    public final CloudSettings cloudSettings;

    public RestoreSafeCallback(DataBackupCloud cloud, FragmentActivity activity, CloudSettings cloudSettings) {
        this.cloud = cloud;
        this.activity = activity;
        this.cloudSettings = cloudSettings;
    }

    @Override
    public void onDialogAction(DialogInterface dialog, DialogFragment.DialogAction action) {
        if (action == DialogFragment.DialogAction.POSITIVE) {
            cloud.restoreFromCloud(activity, cloudSettings, new RestartOrModernListener(cloud, activity));
        }
    }
}
