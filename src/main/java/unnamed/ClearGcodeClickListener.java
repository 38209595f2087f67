package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.account.AccountActivity;
import fr.braratec.octodroid.account.BackupStorageListener;
import fr.braratec.octodroid.fragment.FragmentCultsEngine;
import fr.braratec.octodroid.fragment.FragmentFileDetails;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;
import fr.braratec.octodroid.onboarding.OnboardingFragment06OctoEverywhere;
import fr.braratec.octodroid.spool.SpoolsManagerTool;

/**
 * Click handler of several screens, picked by action:
 * 1: account screen's backup button: the settings are backed up to the cloud now;
 * 3: 3D model search's "previous" cell: the previous page of models is loaded;
 * 4: file details' spool button: the file's filament is entered on a spool of the spools manager;
 * 5: app's server plugin page: the watched G-codes are cleared on the server;
 * 6: menu header's profile name: the list of profiles opens or closes;
 * 7: OctoEverywhere onboarding page's "read more": the plugin's configuration page opens.
 */
public final class ClearGcodeClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public ClearGcodeClickListener(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 1: {
                final AccountActivity activity = (AccountActivity) target;
                activity.vibration.normal();
                activity.binding.pbLoading.setVisibility(View.VISIBLE);
                activity.dataBackupCloud.backupInCloud(true, new BackupStorageListener(activity));
                break;
            }
            case 3: {
                final FragmentCultsEngine fragment = (FragmentCultsEngine) target;
                if (fragment.currentPage > 1) {
                    fragment.currentPage--;
                    fragment.reload();
                }
                break;
            }
            case 4: {
                final FragmentFileDetails fragment = (FragmentFileDetails) target;
                if (fragment.file != null && SpoolsManagerTool.check(fragment.getHomeActivity())) {
                    fragment.vibration.normal();
                    SpoolsManagerTool.inputFileOnSpool(fragment.getHomeActivity(), fragment.file);
                }
                break;
            }
            case 5: {
                final FragmentPluginPrintoid fragment = (FragmentPluginPrintoid) target;
                fragment.setLoading(true);
                fragment.getPlugin().clearGcodeCommands(new GcodeCommandsCallback(fragment));
                break;
            }
            case 6: {
                final HomeMenuHelper menu = (HomeMenuHelper) target;
                menu.vibration.normal();
                menu.toggleProfilesList();
                break;
            }
            default: {
                final OnboardingFragment06OctoEverywhere fragment = (OnboardingFragment06OctoEverywhere) target;
                view.performHapticFeedback(android.view.HapticFeedbackConstants.VIRTUAL_KEY);
                fragment.startActivity(IntentProvider.getBrowseIntent(
                    fragment.getString(R.string.printoid_web_site_octoeverywhere_plugin_configuration)));
                break;
            }
        }
    }
}
