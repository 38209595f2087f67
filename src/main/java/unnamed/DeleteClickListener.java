package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.account.AccountActivity;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.FragmentCultsEngine;
import fr.braratec.octodroid.fragment.FragmentFileDetails;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctoEverywhere;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.home.menu.HomeMenuHelper;
import fr.braratec.octodroid.onboarding.OnboardingFragment06OctoEverywhere;
import fr.braratec.octodroid.render.RenderFileActivity;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.CustomTabHandler;
import fr.braratec.octodroid.ui.dialog.Toast;

/**
 * A click, picked by action:
 * 0: "restore" in the account screen: whether the cloud backup should be restored is checked;
 * 1: the "next" cell of the Cults browser: the next page is loaded;
 * 2: "delete" on the file details page: the delete question is asked;
 * 3: "website" on the OctoEverywhere plugin page: its web site opens;
 * 4: "snooze" of the MMU events on the app's server plugin page: the events are snoozed for the
 *    typed number of minutes;
 * 5: the printer state under the profile name in the menu: the profile selector opens;
 * 7: "pricing" on the OctoEverywhere onboarding page: its pricing page opens;
 * 8 (and any other): "back" of the file renderer: it closes.
 */
public final class DeleteClickListener implements View.OnClickListener {

    public final Object target;
    public final int action;

    public DeleteClickListener(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(final View view) {
        switch (action) {
            case 0:
                ((AccountActivity) target).checkRestoreNeeded(true);
                break;
            case 1: {
                final FragmentCultsEngine fragment = (FragmentCultsEngine) target;
                fragment.currentPage++;
                fragment.reload();
                break;
            }
            case 2: {
                final FragmentFileDetails fragment = (FragmentFileDetails) target;
                if (fragment.file != null) {
                    fragment.showDeleteDialog(fragment.position, fragment.file, fragment.deleteButton);
                }
                break;
            }
            case 3: {
                final FragmentPluginOctoEverywhere fragment = (FragmentPluginOctoEverywhere) target;
                CustomTabHandler.startCustomTab(fragment.requireContext(), fragment.getString(R.string.octoeverywhere_web_site));
                break;
            }
            case 4:
                snoozeMmuEvents((FragmentPluginPrintoid) target);
                break;
            case 5:
                ((HomeMenuHelper) target).getActivity().getActions().onActionOctoPrintProfileSelector();
                break;
            case 7: {
                final OnboardingFragment06OctoEverywhere fragment = (OnboardingFragment06OctoEverywhere) target;
                CustomTabHandler.startCustomTab(fragment.requireContext(), fragment.getString(R.string.octoeverywhere_web_site_pricing));
                break;
            }
            default:
                ((RenderFileActivity) target).finish();
                break;
        }
    }

    private static void snoozeMmuEvents(@NonNull final FragmentPluginPrintoid fragment) {
        final int minutes;
        try {
            minutes = Integer.parseInt(fragment.mmuSnoozeEdit.getText().toString());
        } catch (NumberFormatException e) {
            Log.w("FragPluginPrintoid", "snoozeMMUEvent", e);
            return;
        }
        fragment.setLoading(true);
        fragment.getPlugin().snoozeMMUEvent(minutes, new PrintoidPlugin.OnCommandListener() {
            @Override
            public void onSuccess() {
                if (fragment.isAvailable()) {
                    fragment.setLoading(false);
                    fragment.getHomeActivity().getToast().pop(R.string.command_sent, Toast.Type.CHECK);
                }
            }

            @Override
            public void onFailure() {
                if (fragment.isAvailable()) {
                    fragment.setLoading(false);
                    fragment.getHomeActivity().getToast().pop(R.string.send_command_error, Toast.Type.ERROR);
                }
            }
        });
    }
}
