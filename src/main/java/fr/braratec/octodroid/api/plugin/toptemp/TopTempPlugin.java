/*
 * Turns a JSON payload into a TopTemp model. parse writes the JSONObject back out as text and lets
 * Gson map its fields onto TopTemp by name. The plugin builds no commands, has a null path and
 * always reports available.
 */
package fr.braratec.octodroid.api.plugin.toptemp;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.plugin.toptemp.model.TopTemp;

import org.json.JSONObject;

public class TopTempPlugin extends AbstractPlugin {

    public TopTempPlugin(Context context){
        super(context);
    }

    @Override
    public void initCommands() {

    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getPluginPath() {
        return null;
    }

    @NonNull
    public static TopTemp parse(@NonNull JSONObject object) {
        Gson gson = new Gson();
        return gson.fromJson(object.toString(), TopTemp.class);
    }
}
