/*
 * Wraps the plugin's main settings and status, both bound to JSON keys and both nullable, plus an
 * availability flag that only setAvailable changes. isAvailable is true only when that flag is set
 * and main settings are present, and isEnabled falls back to false when there are no settings.
 * getDecodedStatus combines the status and the enabled flag into one of six fixed English
 * sentences.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fr.braratec.octodroid.api.plugin.AbstractPluginModel;

public class Octolapse extends AbstractPluginModel {

    // ========================================== FIELDS ==========================================

    @Expose
    @SerializedName("main_settings")
    @Nullable
    private MainSettings mainSettings;

    /**
     * getDecodedStatus reads this through getIsTimelapseActive, getWaitingToRender, getIsRendering
     * and getIsTakingSnapshot.
     */
    @Expose
    @SerializedName("status")
    @Nullable
    private Status status;

    // Availability flag. The plugin is only reported as available once main settings are known too.
    private boolean isAvailable = false;


    // ========================================== GETTER ==========================================

    @Nullable
    public MainSettings getMainSettings() { return mainSettings; }

    /**
     * The checks run in a fixed order and the first match wins. When a status exists and no
     * timelapse is active, the order is waiting to render, then rendering, then disabled, then
     * idle. Otherwise, disabled settings take priority over taking a snapshot. Example: a null
     * status and null settings skip every test and give the waiting-to-take-snapshot text, and a
     * status with an inactive timelapse and nothing pending but null settings gives enabled and
     * idle.
     */
    @NonNull
    public String getDecodedStatus() {

        if (getStatus() != null && !getStatus().getIsTimelapseActive()) {

            if (getStatus().getWaitingToRender()) {
                return "Octolapse is waiting for print to complete.";

            } else if (getStatus().getIsRendering()) {
                return "Octolapse is rendering a timelapse.";

            } else if (getMainSettings() != null && !getMainSettings().getIsOctolapseEnabled()) {
                return "Octolapse is disabled.";

            } else {
                return "Octolapse is enabled and idle.";
            }

        } else if (getMainSettings() != null && !getMainSettings().getIsOctolapseEnabled()) {
            return "Octolapse is disabled.";

        } else if (getStatus() != null && getStatus().getIsTakingSnapshot()) {
            return "Octolapse is taking a snapshot.";

        } else {
            return "Octolapse is waiting to take snapshot.";
        }
    }

    @Nullable
    public Status getStatus() { return status; }

    public Boolean isEnabled() {

        if (mainSettings != null) {
            return mainSettings.getIsOctolapseEnabled();
        }

        return false;
    }

    /**
     * Setting the flag is not enough: until main settings are stored this stays false.
     */
    @Override
    public boolean isAvailable() {
        return isAvailable && mainSettings != null;
    }


    // ========================================== SETTER ==========================================

    public void setAvailable(final boolean available) {
        isAvailable = available;
    }

    public void setMainSettings(@NonNull final MainSettings mainSettings) {
        this.mainSettings = mainSettings;
    }

    public void setStatus(@NonNull final Status status) {
        this.status = status;
    }


    // ========================================= OVERRIDE =========================================

    @NonNull @Override
    public String toString() {
        return "Octolapse{" +
                "status=" + status +
                ", mainSettings=" + mainSettings +
                ", isAvailable=" + isAvailable +
                '}';
    }
}
