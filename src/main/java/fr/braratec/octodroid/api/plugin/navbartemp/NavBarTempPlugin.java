/*
 * Turns the NavBar Temp plugin's JSON into an immutable model and reports availability from the
 * cached copy of that model. parse reads one of two key names for each value, and the nested model
 * counts as available only when its flag is set and a non-empty temperature was read. The plugin
 * has no path and no commands, so it sends no requests and only reads the cache.
 */
package fr.braratec.octodroid.api.plugin.navbartemp;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.api.plugin.AbstractPlugin;
import fr.braratec.octodroid.api.plugin.AbstractPluginModel;

import org.json.JSONObject;

/**
 * The NavBar Temp plugin.
 */
public class NavBarTempPlugin extends AbstractPlugin {

    /**
     * Parse the given JSON object into a {@link NabBarTemp} object.
     *
     * @param jsonObject The JSON object to parse.
     *
     * @return The {@link NabBarTemp} object.
     */
    @NonNull
    public static NabBarTemp parse(@NonNull final JSONObject jsonObject) {

        final boolean available;
        final String  temperature;

        // "israspi" wins whenever the key is present, even when false:
        // {"israspi":false,"isSupported":true} gives available false and isSupported is never
        // read.
        if (jsonObject.has("israspi")) {

            available = jsonObject.optBoolean("israspi", false);
        }
        else {

            available = jsonObject.optBoolean("isSupported", false);
        }

        // The same priority applies to the temperature; when neither key exists optString yields
        // an empty string, so the model then reports unavailable.
        if (jsonObject.has("raspitemp")) {

            temperature = jsonObject.optString("raspitemp");
        }
        else {

            temperature = jsonObject.optString("soctemp");
        }

        return new NabBarTemp(available, temperature);
    }

    /**
     * Constructor.
     *
     * @param context The {@link Context} to use.
     */
    public NavBarTempPlugin(@NonNull final Context context) {

        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPluginPath() {

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initCommands() {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isAvailable() {

        // Delegates to the cached model, so the answer follows the last payload parsed into the
        // cache.
        return Printoid.getCache().getNavBarTempPlugin().getNavBarTemp().isAvailable();
    }

    /**
     * The model related to the NavBar Temp plugin.
     */
    public static class NabBarTemp extends AbstractPluginModel {

        public final boolean available;
        public final @Nullable String temperature;

        /**
         * Constructor.
         */
        public NabBarTemp() {

            // The no-argument model stands for the unavailable state: a false flag and no
            // temperature.
            this.available = false;
            this.temperature = null;
        }

        /**
         * Constructor.
         *
         * @param available   {@code true} if the plugin is available, {@code false} otherwise.
         * @param temperature The reported temperature.
         */
        public NabBarTemp(boolean available, @Nullable String temperature) {

            this.available = available;
            this.temperature = temperature;
        }

        @Nullable
        public String getTemperature() {

            return temperature;
        }

        @Override
        public boolean isAvailable() {

            // Both conditions are needed: {"israspi":true,"raspitemp":"48.3"} is available, while
            // the same flag with an empty or missing temperature is not.
            return available && !TextUtils.isEmpty(temperature);
        }

        @Override
        public boolean equals(final Object o) {

            if (this == o) {

                return true;
            }

            if (o == null || getClass() != o.getClass()) {

                return false;
            }

            final NabBarTemp navBarTemp = (NabBarTemp) o;

            // Flags must match, and temperatures must be equal strings or both null.
            return available == navBarTemp.available && !(temperature != null ? !temperature.equals(navBarTemp.temperature) : navBarTemp.temperature != null);
        }

        @NonNull
        @Override
        public String toString() {

            return "NabBarTemp{" +
                    "available=" + available +
                    ", temperature='" + temperature + '\'' +
                    '}';
        }
    }
}
