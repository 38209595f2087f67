/*
 * Holds one Octolapse status reply as Gson maps it from JSON. Each field is bound to a snake_case
 * key by @SerializedName and marked @Expose, so a Gson instance that requires @Expose still reads
 * and writes it. The class is a plain bean with getters, setters and a toString for logging.
 * Nested profile data arrives through Profiles, and no method computes or checks anything.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Status
{
    /**
     * Every field uses a boxed type, so a key missing from the JSON leaves the value null rather
     * than 0 or false. Callers that unbox a getter result must handle that null.
     */
    @Expose
    @SerializedName("current_snapshot_time")
    private Integer currentSnapshotTime;

    @Expose
    @SerializedName("is_rendering")
    private Boolean isRendering;

    @Expose
    @SerializedName("is_taking_snapshot")
    private Boolean isTakingSnapshot;

    @Expose
    @SerializedName("is_timelapse_active")
    private Boolean isTimelapseActive;

    @Expose
    @SerializedName("profiles")
    private Profiles profiles;

    @Expose
    @SerializedName("snapshot_count")
    private Integer snapshotCount;

    /**
     * Kept as a raw number; nothing in this class maps it to named states.
     */
    @Expose
    @SerializedName("state")
    private Integer state;

    @Expose
    @SerializedName("total_snapshot_time")
    private Integer totalSnapshotTime;

    @Expose
    @SerializedName("waiting_to_render")
    private Boolean waitingToRender;

    public Integer getCurrentSnapshotTime() {
        return this.currentSnapshotTime;
    }

    public Boolean getIsRendering() {
        return this.isRendering;
    }

    public Boolean getIsTakingSnapshot() {
        return this.isTakingSnapshot;
    }

    public Boolean getIsTimelapseActive() {
        return this.isTimelapseActive;
    }

    public Profiles getProfiles() {
        return this.profiles;
    }

    public Integer getSnapshotCount() {
        return this.snapshotCount;
    }

    public Integer getState() {
        return this.state;
    }

    public Integer getTotalSnapshotTime() {
        return this.totalSnapshotTime;
    }

    public Boolean getWaitingToRender() {
        return this.waitingToRender;
    }

    public void setCurrentSnapshotTime(Integer currentSnapshotTime) {
        this.currentSnapshotTime = currentSnapshotTime;
    }

    public void setIsRendering(Boolean isRendering) {
        this.isRendering = isRendering;
    }

    public void setIsTakingSnapshot(Boolean isTakingSnapshot) {
        this.isTakingSnapshot = isTakingSnapshot;
    }

    public void setIsTimelapseActive(Boolean isTimelapseActive) {
        this.isTimelapseActive = isTimelapseActive;
    }

    public void setProfiles(Profiles profiles) {
        this.profiles = profiles;
    }

    public void setSnapshotCount(Integer snapshotCount) {
        this.snapshotCount = snapshotCount;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setTotalSnapshotTime(Integer totalSnapshotTime) {
        this.totalSnapshotTime = totalSnapshotTime;
    }

    public void setWaitingToRender(Boolean waitingToRender) {
        this.waitingToRender = waitingToRender;
    }

    /**
     * Fields print in a different order from their declarations. A null Profiles prints as the
     * text null through string concatenation.
     */
    @NonNull
    @Override
    public String toString() {
        return "Status{" +
                "isTakingSnapshot=" + isTakingSnapshot +
                ", state=" + state +
                ", waitingToRender=" + waitingToRender +
                ", snapshotCount=" + snapshotCount +
                ", currentSnapshotTime=" + currentSnapshotTime +
                ", totalSnapshotTime=" + totalSnapshotTime +
                ", isRendering=" + isRendering +
                ", profiles=" + profiles +
                ", isTimelapseActive=" + isTimelapseActive +
                '}';
    }
}
