/*
 * Holds each kind of profile list (cameras, logging, printers, renderings, stabilizations,
 * triggers) together with the guid of the currently selected profile of each kind, all as read
 * from JSON. Two private generic helpers do the work: getProfileIndexIn turns a current guid into
 * a list position, and getProfileAtIndex turns a position back into a profile or null. The
 * current-index getters use the first, the At getters use the second, and the names methods build
 * arrays in the same list order, so one index lines up across all three. All six lists start null,
 * and each lookup handles that case.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fr.braratec.octodroid.api.plugin.octolapse.model.abs.Profile;

import java.util.List;

public class Profiles {

    // ========================================== FIELDS ==========================================

    @Expose
    @SerializedName("current_printer_profile_guid")
    private String currentPrinterProfileGuid;

    @Expose
    @SerializedName("current_rendering_profile_guid")
    private String currentRenderingProfileGuid;

    /**
     * getTriggersNames, getCurrentTriggerIndex and getSnapshotAt all read this list.
     */
    @Expose
    @SerializedName("triggers")
    private List<Triggers> triggers;

    @Expose
    @SerializedName("current_trigger_profile_guid")
    private String currentTriggerProfileGuid;

    /**
     * getDebugAt and getCurrentLoggingIndex index into this list.
     */
    @Expose
    @SerializedName("logging")
    private List<LoggingProfile> loggingProfiles;

    @Expose
    @SerializedName("stabilizations")
    private List<Stabilization> stabilizations;

    @Expose
    @SerializedName("current_stabilization_profile_guid")
    private String currentStabilizationProfileGuid;

    @Expose
    @SerializedName("cameras")
    private List<Camera> cameras;

    @Expose
    @SerializedName("renderings")
    private List<Rendering> renderings;

    @Expose
    @SerializedName("current_camera_profile_guid")
    private String currentCameraProfileGuid;

    @Expose
    @SerializedName("printers")
    private List<Printer> printers;

    @Expose
    @SerializedName("current_logging_profile_guid")
    private String currentLoggingProfileGuid;


    /**
     * Sets all six lists to null explicitly; Gson uses a no-argument constructor when one exists,
     * so a list whose key is missing stays null and the list getters can return null.
     */
    public Profiles() {
        this.triggers = null;
        this.loggingProfiles = null;
        this.stabilizations = null;
        this.cameras = null;
        this.renderings = null;
        this.printers = null;
    }


    // ======================================== HELPERS ===========================================

    private <PROFILE extends Profile> int getProfileIndexIn(@NonNull final String guid, @Nullable final List<PROFILE> profiles) {

        // No list means no match, so this returns -1, the same as for a guid that is not found.
        if (profiles == null) {
            return -1;
        }

        // Scans in order and stops at the first profile whose guid equals the given one;
        // TextUtils.equals treats two nulls as equal, so a null current guid matches the first
        // profile with a null guid. Example: guid b in the list a, b, c returns 1.
        for (final PROFILE profile : profiles) {
            if (TextUtils.equals(guid, profile.getGuid())) {
                // indexOf returns the first position holding an element equal to this one, which
                // is the loop's position unless an equal element appears earlier.
                return profiles.indexOf(profile);
            }
        }

        return -1;
    }

    @NonNull
    public String[] getCamerasNames() {

        // The array length matches the list, and each slot is found with indexOf, so a list
        // holding the same element twice writes only the first slot and leaves the later one null.
        // A null list gives an empty array, never null.
        if (cameras != null) {

            final String[] result = new String[cameras.size()];

            for (Camera camera : cameras) {
                result[cameras.indexOf(camera)] = camera.getName();
            }

            return result;
        }

        return new String[]{};
    }

    @NonNull
    public String[] getLoggingNames() {

        // Same shape as getCamerasNames: names by list position, and an empty array for a null
        // list.
        if (loggingProfiles != null) {

            final String[] result = new String[loggingProfiles.size()];

            for (LoggingProfile profile : loggingProfiles) {
                result[loggingProfiles.indexOf(profile)] = profile.getName();
            }

            return result;
        }

        return new String[]{};
    }

    @NonNull
    public String[] getPrintersNames() {

        // Same shape as getCamerasNames, so position i here is the printer getPrinterAt(i)
        // returns.
        if (printers != null) {

            final String[] result = new String[printers.size()];

            for (Printer printer : printers) {
                result[printers.indexOf(printer)] = printer.getName();
            }

            return result;
        }

        return new String[]{};
    }

    @NonNull
    public String[] getRenderingNames() {

        // Same shape as getCamerasNames, aligned with getRenderingAt and getCurrentRenderingIndex.
        if (renderings != null) {

            final String[] result = new String[renderings.size()];

            for (Rendering rendering : renderings) {
                result[renderings.indexOf(rendering)] = rendering.getName();
            }

            return result;
        }

        return new String[]{};
    }

    @NonNull
    public String[] getStabilizationNames() {

        // Same shape as getCamerasNames, aligned with getStabilizationAt and
        // getCurrentStabilizationIndex.
        if (stabilizations != null) {

            final String[] result = new String[stabilizations.size()];

            for (Stabilization stabilization : stabilizations) {
                result[stabilizations.indexOf(stabilization)] = stabilization.getName();
            }

            return result;
        }

        return new String[]{};
    }

    @NonNull
    public String[] getTriggersNames() {

        // Same shape as getCamerasNames, aligned with getSnapshotAt and getCurrentTriggerIndex.
        if (triggers != null) {

            final String[] result = new String[triggers.size()];

            for (Triggers triggers : triggers) {
                // The loop variable shadows the triggers field, so the list itself is reached here
                // through this.triggers.
                result[this.triggers.indexOf(triggers)] = triggers.getName();
            }

            return result;
        }

        return new String[]{};
    }


    // ========================================= OVERRIDE =========================================

    @NonNull @Override
    public String toString() {
        return "Profiles{" +
                "currentPrinterProfileGuid='" + currentPrinterProfileGuid + '\'' +
                ", currentRenderingProfileGuid='" + currentRenderingProfileGuid + '\'' +
                ", snapshots=" + triggers +
                ", currentSnapshotProfileGuid='" + currentTriggerProfileGuid + '\'' +
                ", debugProfiles=" + loggingProfiles +
                ", currentStabilizationProfileGuid='" + currentStabilizationProfileGuid + '\'' +
                ", stabilizations=" + stabilizations +
                ", cameras=" + cameras +
                ", currentCameraProfileGuid='" + currentCameraProfileGuid + '\'' +
                ", renderings=" + renderings +
                ", currentDebugProfileGuid='" + currentLoggingProfileGuid + '\'' +
                ", printers=" + printers +
                '}';
    }


    // ========================================== GETTER ==========================================

    @Nullable
    private <PROFILE extends Profile> PROFILE getProfileAtIndex(final int index, @Nullable final List<PROFILE> profiles) {

        // A null list gives null, just as an out-of-range index does.
        if (profiles == null) {
            return null;
        }

        // Out-of-range indexes, including the -1 that the current-index getters return when
        // nothing matches, become null by catching IndexOutOfBoundsException rather than by
        // checking bounds first.
        try {
            return profiles.get(index);

        } catch (IndexOutOfBoundsException ignored) {
            return null;
        }
    }

    @Nullable
    public Camera getCameraAt(final int index) {
        // Example: getCameraAt(getCurrentCameraIndex()) returns the selected camera, or null when
        // no camera's guid matches.
        return getProfileAtIndex(index, cameras);
    }

    /**
     * Returns the stored list itself, or null if none was loaded.
     */
    public List<Camera> getCameras() {
        return cameras;
    }

    public int getCurrentCameraIndex() {
        // Returns -1 when the camera list is null or no camera's guid matches
        // currentCameraProfileGuid.
        return getProfileIndexIn(currentCameraProfileGuid, cameras);
    }

    public String getCurrentCameraProfileGuid() {
        return currentCameraProfileGuid;
    }

    public int getCurrentLoggingIndex() {
        return getProfileIndexIn(currentLoggingProfileGuid, loggingProfiles);
    }

    public String getCurrentLoggingProfileGuid() {
        return currentLoggingProfileGuid;
    }

    public int getCurrentPrinterIndex() {
        return getProfileIndexIn(currentPrinterProfileGuid, printers);
    }

    public String getCurrentPrinterProfileGuid() {
        return currentPrinterProfileGuid;
    }

    public int getCurrentRenderingIndex() {
        return getProfileIndexIn(currentRenderingProfileGuid, renderings);
    }

    public String getCurrentRenderingProfileGuid() {
        return currentRenderingProfileGuid;
    }

    public int getCurrentStabilizationIndex() {
        return getProfileIndexIn(currentStabilizationProfileGuid, stabilizations);
    }

    public String getCurrentStabilizationProfileGuid() {
        return currentStabilizationProfileGuid;
    }

    public int getCurrentTriggerIndex() {
        return getProfileIndexIn(currentTriggerProfileGuid, triggers);
    }

    public String getCurrentTriggerProfileGuid() {
        return currentTriggerProfileGuid;
    }

    @Nullable
    public LoggingProfile getDebugAt(final int index) {
        return getProfileAtIndex(index, loggingProfiles);
    }

    public List<LoggingProfile> getLoggingProfiles() {
        return loggingProfiles;
    }

    @Nullable
    public Printer getPrinterAt(final int index) {
        return getProfileAtIndex(index, printers);
    }

    public List<Printer> getPrinters() {
        return printers;
    }

    @Nullable
    public Rendering getRenderingAt(final int index) {
        return getProfileAtIndex(index, renderings);
    }

    public List<Rendering> getRenderings() {
        return renderings;
    }

    /**
     * Reads from the triggers list, so getSnapshotAt(getCurrentTriggerIndex()) gives the current
     * trigger or null.
     */
    @Nullable
    public Triggers getSnapshotAt(final int index) {
        return getProfileAtIndex(index, triggers);
    }

    @Nullable
    public Stabilization getStabilizationAt(final int index) {
        return getProfileAtIndex(index, stabilizations);
    }

    public List<Stabilization> getStabilizations() {
        return stabilizations;
    }

    public List<Triggers> getTriggers() {
        return triggers;
    }


    // ========================================== SETTER ==========================================

    public void setCameras(final List<Camera> cameras) {
        // Stores the given list itself, so later changes to that list show up in the names arrays
        // and lookups.
        this.cameras = cameras;
    }

    /**
     * A new current guid changes what getCurrentCameraIndex returns; nothing checks that the guid
     * exists in the camera list.
     */
    public void setCurrentCameraProfileGuid(final String currentCameraProfileGuid) {
        this.currentCameraProfileGuid = currentCameraProfileGuid;
    }

    public void setCurrentLoggingProfileGuid(final String currentLoggingProfileGuid) {
        this.currentLoggingProfileGuid = currentLoggingProfileGuid;
    }

    public void setCurrentPrinterProfileGuid(final String currentPrinterProfileGuid) {
        this.currentPrinterProfileGuid = currentPrinterProfileGuid;
    }

    public void setCurrentRenderingProfileGuid(final String currentRenderingProfileGuid) {
        this.currentRenderingProfileGuid = currentRenderingProfileGuid;
    }

    public void setCurrentStabilizationProfileGuid(final String currentStabilizationProfileGuid) {
        this.currentStabilizationProfileGuid = currentStabilizationProfileGuid;
    }

    public void setCurrentTriggerProfileGuid(final String currentTriggerProfileGuid) {
        this.currentTriggerProfileGuid = currentTriggerProfileGuid;
    }

    public void setLoggingProfiles(final List<LoggingProfile> loggingProfiles) {
        this.loggingProfiles = loggingProfiles;
    }

    public void setPrinters(final List<Printer> printers) {
        this.printers = printers;
    }

    public void setRenderings(final List<Rendering> renderings) {
        this.renderings = renderings;
    }

    public void setStabilizations(final List<Stabilization> stabilizations) {
        this.stabilizations = stabilizations;
    }

    public void setTriggers(final List<Triggers> triggers) {
        this.triggers = triggers;
    }
}
