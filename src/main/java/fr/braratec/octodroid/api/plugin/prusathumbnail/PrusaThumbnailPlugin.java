/*
 * Registers a plugin whose endpoint path is the thumbnail route under
 * plugin/prusaslicerthumbnails. It builds no commands and always reports itself available. Its
 * nested model type also always reports available, so neither one depends on a runtime check.
 */
package fr.braratec.octodroid.api.plugin.prusathumbnail;

import android.content.Context;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.plugin.AbstractPluginModel;

public class PrusaThumbnailPlugin extends AbstractPlugin {

    public PrusaThumbnailPlugin(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initCommands() {
        // no-op
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getPluginPath() {
        return "plugin/prusaslicerthumbnails/thumbnail";
    }

    //--- Model -----------------------------------------------------------------------------------

    public static class PrusaThumbnail extends AbstractPluginModel {

        @Override
        public boolean isAvailable() {
            return true;
        }
    }
}
