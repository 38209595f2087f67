/*
 * Base for plugin objects: holds the app Context and a shared Moshi instance, then has each
 * subclass register its commands and report its path and availability.
 */
package fr.braratec.octodroid.api.plugin;

import android.content.Context;

import androidx.annotation.NonNull;

import com.squareup.moshi.Moshi;

import fr.braratec.octodroid.tool.MoshiTool;

public abstract class AbstractPlugin {

    @NonNull
    public final Context context;
    @NonNull
    public final Moshi   moshi;

    public AbstractPlugin(@NonNull final Context context) {
        this.context = context;
        this.moshi   = MoshiTool.getMoshi();

        // Runs the subclass's initCommands before the subclass's constructor body and field
        // initializers, so it must not rely on subclass fields.
        initCommands();
    }

    public abstract void initCommands();

    public abstract String getPluginPath();

    public abstract boolean isAvailable();

    @NonNull
    public Context getContext() {
        return this.context;
    }

    @NonNull
    public Moshi getMoshi() {
        return this.moshi;
    }
}
