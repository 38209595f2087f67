package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import fr.braratec.octodroid.api.plugin.AbstractPlugin;

/**
 * Base of the power plugins (PSU, TP-Link, Tasmota, Tuya, Wemo): a plugin whose state is read
 * from the server on demand.
 */
public abstract class PluginBase extends AbstractPlugin {

    public PluginBase(@NonNull final Context context) {
        super(context);
    }

    /**
     * Reads the plugin state from the server and caches it.
     *
     * @return true when the state could be read.
     */
    @WorkerThread
    public abstract boolean getPluginState();
}
