/*
 * Carries the plugin's main settings, mapping snake_case JSON keys onto camelCase fields: one
 * Integer, one version String and ten Boolean flags. The constructor sets every Boolean flag to
 * false, while autoReloadFrames and version start as null. Octolapse holds one instance and reads
 * getIsOctolapseEnabled from it both in isEnabled and in the disabled branches of
 * getDecodedStatus, so this flag directly changes the status text. The rest is plain getter and
 * setter access plus a toString that prints all twelve fields.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainSettings {

    // ========================================== FIELDS ==========================================

    @Expose
    @SerializedName("auto_reload_frames")
    private Integer autoReloadFrames;

    /**
     * The constructor leaves this null, so only the JSON or setVersion fills it.
     */
    @Expose
    @SerializedName("version")
    private String version;

    @Expose
    @SerializedName("show_extruder_state_changes")
    private Boolean showExtruderStateChanges;

    @Expose
    @SerializedName("show_navbar_icon")
    private Boolean showNavbarIcon;

    @Expose
    @SerializedName("auto_reload_latest_snapshot")
    private Boolean autoReloadLatestSnapshot;

    @Expose
    @SerializedName("show_navbar_when_not_printing")
    private Boolean showNavbarWhenNotPrinting;

    @Expose
    @SerializedName("cancel_print_on_startup_error")
    private Boolean cancelPrintOnStartupError;

    /**
     * getDecodedStatus negates this flag, which unboxes the Boolean, so that path needs a non-null
     * value; the constructor's false covers a missing key.
     */
    @Expose
    @SerializedName("is_octolapse_enabled")
    private Boolean isOctolapseEnabled;

    @Expose
    @SerializedName("show_trigger_state_changes")
    private Boolean showTriggerStateChanges;

    @Expose
    @SerializedName("show_position_state_changes")
    private Boolean showPositionStateChanges;

    @Expose
    @SerializedName("show_position_changes")
    private Boolean showPositionChanges;

    @Expose
    @SerializedName("show_real_snapshot_time")
    private Boolean showRealSnapshotTime;

    /**
     * Gson calls a no-argument constructor when a class has one, so any Boolean key absent from
     * the JSON keeps false here instead of null; autoReloadFrames and version get no default and
     * stay null when their keys are missing.
     */
    public MainSettings() {
        this.showExtruderStateChanges = false;
        this.showNavbarIcon = false;
        this.autoReloadLatestSnapshot = false;
        this.showNavbarWhenNotPrinting = false;
        this.cancelPrintOnStartupError = false;
        this.isOctolapseEnabled = false;
        this.showTriggerStateChanges = false;
        this.showPositionStateChanges = false;
        this.showPositionChanges = false;
        this.showRealSnapshotTime = false;
    }


    // ========================================== GETTER ==========================================

    public Integer getAutoReloadFrames() {
        // This may be null because nothing gives it a default, so unboxing it to an int without a
        // check throws.
        return autoReloadFrames;
    }

    public Boolean getAutoReloadLatestSnapshot() {
        return autoReloadLatestSnapshot;
    }

    public Boolean getCancelPrintOnStartupError() {
        return cancelPrintOnStartupError;
    }

    /**
     * Returns the boxed flag as is, and Octolapse.isEnabled passes it on unchanged when settings
     * exist.
     */
    public Boolean getIsOctolapseEnabled() {
        return isOctolapseEnabled;
    }

    public Boolean getShowExtruderStateChanges() {
        return showExtruderStateChanges;
    }

    public Boolean getShowNavbarIcon() {
        return showNavbarIcon;
    }

    public Boolean getShowNavbarWhenNotPrinting() {
        return showNavbarWhenNotPrinting;
    }

    public Boolean getShowPositionChanges() {
        return showPositionChanges;
    }

    public Boolean getShowPositionStateChanges() {
        return showPositionStateChanges;
    }

    public Boolean getShowRealSnapshotTime() {
        return showRealSnapshotTime;
    }

    public Boolean getShowTriggerStateChanges() {
        return showTriggerStateChanges;
    }

    public String getVersion() {
        return version;
    }


    // ========================================== SETTER ==========================================

    public void setAutoReloadFrames(final Integer autoReloadFrames) {
        // Takes a boxed Integer, so passing null returns the field to the unset state the
        // constructor leaves.
        this.autoReloadFrames = autoReloadFrames;
    }

    public void setAutoReloadLatestSnapshot(final Boolean autoReloadLatestSnapshot) {
        this.autoReloadLatestSnapshot = autoReloadLatestSnapshot;
    }

    public void setCancelPrintOnStartupError(final Boolean cancelPrintOnStartupError) {
        this.cancelPrintOnStartupError = cancelPrintOnStartupError;
    }

    /**
     * A value set here is what the next isEnabled or getDecodedStatus call on the owning Octolapse
     * reads.
     */
    public void setIsOctolapseEnabled(final Boolean isOctolapseEnabled) {
        this.isOctolapseEnabled = isOctolapseEnabled;
    }

    public void setShowExtruderStateChanges(final Boolean showExtruderStateChanges) {
        this.showExtruderStateChanges = showExtruderStateChanges;
    }

    public void setShowNavbarIcon(final Boolean showNavbarIcon) {
        this.showNavbarIcon = showNavbarIcon;
    }

    public void setShowNavbarWhenNotPrinting(final Boolean showNavbarWhenNotPrinting) {
        this.showNavbarWhenNotPrinting = showNavbarWhenNotPrinting;
    }

    public void setShowPositionChanges(final Boolean showPositionChanges) {
        this.showPositionChanges = showPositionChanges;
    }

    public void setShowPositionStateChanges(final Boolean showPositionStateChanges) {
        this.showPositionStateChanges = showPositionStateChanges;
    }

    public void setShowRealSnapshotTime(final Boolean showRealSnapshotTime) {
        this.showRealSnapshotTime = showRealSnapshotTime;
    }

    public void setShowTriggerStateChanges(final Boolean showTriggerStateChanges) {
        this.showTriggerStateChanges = showTriggerStateChanges;
    }

    public void setVersion(final String version) {
        this.version = version;
    }


    // ========================================= OVERRIDE =========================================

    @NonNull @Override
    public String toString() {
        // Boxed values are printed as they are, so an unset autoReloadFrames or version shows as
        // null.
        return "MainSettings{" +
                "showExtruderStateChanges=" + showExtruderStateChanges +
                ", showNavbarIcon=" + showNavbarIcon +
                ", autoReloadLatestSnapshot=" + autoReloadLatestSnapshot +
                ", showNavbarWhenNotPrinting=" + showNavbarWhenNotPrinting +
                ", cancelPrintOnStartupError=" + cancelPrintOnStartupError +
                ", isOctolapseEnabled=" + isOctolapseEnabled +
                ", showTriggerStateChanges=" + showTriggerStateChanges +
                ", showPositionStateChanges=" + showPositionStateChanges +
                ", autoReloadFrames=" + autoReloadFrames +
                ", version='" + version + '\'' +
                ", showPositionChanges=" + showPositionChanges +
                ", showRealSnapshotTime=" + showRealSnapshotTime +
                '}';
    }
}
