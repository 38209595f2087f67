/*
 * Holds one logging profile bound to the JSON keys guid and name, with getters, setters and a
 * toString. Profiles keeps a list of these, finds the current one by comparing getGuid with its
 * current logging guid, and copies the names into an array by list position.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fr.braratec.octodroid.api.plugin.octolapse.model.abs.Profile;

public class LoggingProfile implements Profile {

    // ========================================== FIELDS ==========================================

    @Expose
    @SerializedName("guid")
    private String guid;

    @Expose
    @SerializedName("name")
    private String name;


    // ========================================= OVERRIDE =========================================

    @NonNull @Override
    public String toString() {
        return "DebugProfile{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                '}';
    }


    // ========================================== GETTER ==========================================

    @Override
    public String getGuid() {
        // Required by Profile; this is the value Profiles matches against the current logging
        // guid, where two nulls also count as a match.
        return guid;
    }

    public String getName() {
        return name;
    }


    // ========================================== SETTER ==========================================

    public void setGuid(final String guid) {
        this.guid = guid;
    }

    public void setName(final String name) {
        this.name = name;
    }
}
