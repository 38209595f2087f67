/*
 * Stores the automatic backup option as the box is ticked or unticked, after a short vibration,
 * through the activity's cloud backup helper.
 */
package unnamed;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.account.AccountActivity;

/**
 * "Automatic backup" box of the account screen: the option is stored as ticked.
 */
public final class AutomaticBackupCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final AccountActivity activity;
    public final int origin;

    public AutomaticBackupCheckedListener(@NonNull final AccountActivity activity, final int origin) {
        this.activity = activity;
        this.origin   = origin;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The vibration comes before the option is stored, so it is felt on every tick or untick.
        activity.getVibration().normal();
        activity.getDataBackupCloud().setAutoBackupOptionEnabled(isChecked);
    }
}
