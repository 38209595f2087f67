package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.powersupply.TasmotaPlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;
import fr.braratec.octodroid.home.HomeEventHelper;

/**
 * Picked by action:
 * 4: a Tasmota plug was just switched: its state is queried again so the app shows the new one;
 * 5: the Octolapse preprocessing of job (id) reached its end: the progress dialog closes (it is
 *    made again by the next preprocessing).
 */
public final class PreprocessingDoneRunnable implements Runnable {

    public final int action;
    public final Object target;
    public final Object argument;

    public PreprocessingDoneRunnable(final int action, @NonNull final Object target, final Object argument) {
        this.action   = action;
        this.target   = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (action == 4) {
            ((TasmotaPlugin) target).queryState((ArrSmartplug) argument);
            return;
        }

        final HomeEventHelper helper = (HomeEventHelper) target;
        if (helper.progressDialog != null) {
            helper.progressDialog.dismiss();
            helper.progressDialog = null;
        }
    }
}
