/*
 * Holds one camera profile read from the JSON keys enabled, guid and name, with plain getters and
 * setters and a toString that lists all three fields. Through the Profile interface, its getGuid
 * is what Profiles compares with the current camera guid to find the selected entry, and getName
 * fills the camera names array in list order.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fr.braratec.octodroid.api.plugin.octolapse.model.abs.Profile;

public class Camera implements Profile {

    // ========================================== FIELDS ==========================================

    @Expose
    @SerializedName("enabled")
    private Boolean enabled;

    /**
     * Profiles compares this with TextUtils.equals, so a null guid here matches a null current
     * camera guid.
     */
    @Expose
    @SerializedName("guid")
    private String guid;

    @Expose
    @SerializedName("name")
    private String name;


    // ========================================= OVERRIDE =========================================

    @NonNull @Override
    public String toString() {
        return "Camera{" +
                "guid='" + guid + '\'' +
                ", enabled=" + enabled +
                ", name='" + name + '\'' +
                '}';
    }


    // ========================================== GETTER ==========================================

    public Boolean getEnabled() {
        // Boxed Boolean with no default, so this is null when the JSON leaves out enabled.
        return enabled;
    }

    @Override
    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }


    // ========================================== SETTER ==========================================

    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    public void setGuid(final String guid) {
        this.guid = guid;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
