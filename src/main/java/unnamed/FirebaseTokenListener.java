package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.event.socket.PrintoidPluginEvent;
import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.processor.engine.PullProcessorEngine;
import fr.braratec.octodroid.tool.LanIpSearchTool;
import fr.braratec.octodroid.tool.Log;

/**
 * Three uses:
 * - no target: the push messaging token asked for at start; a token received is kept;
 * - a {@link FragmentOctoPrintProfiles}: the server found on the local network fills the LAN
 *   address, and its port when it is not a default one;
 * - a {@link PullProcessorEngine}: the app's server plugin answered the token update: its answer is
 *   the plugin's state that its page shows, and once it has the new token the pull stops sending it.
 */
public final class FirebaseTokenListener implements OnCompleteListener<String>,
        LanIpSearchTool.OnLanIpListener, PrintoidPlugin.OnTokenUpdateListener {

    @Nullable
    public final Object target;

    public FirebaseTokenListener() {
        this.target = null;
    }

    public FirebaseTokenListener(@NonNull final Object target) {
        this.target = target;
    }

    @Override
    public void onComplete(@NonNull final Task<String> task) {
        if (task.isSuccessful() && task.getResult() != null) {
            Printoid.onNewToken(task.getResult());
        } else {
            Log.w("Printoid", "getToken failed", task.getException());
        }
    }

    @Override
    public void onLanIpFound(final boolean success, @Nullable final String lanIp, final boolean needPortInfo, final int port) {
        if (!success || lanIp == null) {
            return;
        }
        final FragmentOctoPrintProfiles fragment = (FragmentOctoPrintProfiles) target;
        fragment.lanIpEditText.setText(lanIp);
        if (needPortInfo) {
            fragment.lanPortEditText.setText(String.valueOf(port));
        }
    }

    @Override
    public void onTokenUpdated(final boolean isSuccess) {
        final PrintoidPlugin.PrintoidPluginModel model = new PrintoidPlugin.PrintoidPluginModel(isSuccess);
        Printoid.getCache().getPrintoidPlugin().setPrintoid(model);
        Printoid.getDefaultEventBus().post(new PrintoidPluginEvent(model));
        if (isSuccess) {
            ((PullProcessorEngine) target).setPrintoidPluginFetched(true);
        }
    }
}
