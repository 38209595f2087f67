/*
 * Registers a plugin whose endpoint path is the thumbnail route under
 * plugin/ultimakerformatpackage. It builds no commands and always reports available. Its nested
 * model type also always reports available, so nothing here depends on server state.
 */
package fr.braratec.octodroid.api.plugin.ultimakerfp;

import android.content.Context;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.plugin.AbstractPluginModel;

public class UltimakerFPPlugin extends AbstractPlugin {


    public UltimakerFPPlugin(@NonNull Context context) {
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
        return "plugin/ultimakerformatpackage/thumbnail";
    }

    //--- Model -----------------------------------------------------------------------------------

    public static class UltimakerFormatPackage extends AbstractPluginModel {

        @Override
        public boolean isAvailable() {
            return true;
        }
    }
}
