/*
 * Holds one rendering profile bound to the JSON keys guid and name, with getters, setters and a
 * toString. Profiles finds the current rendering by matching getGuid against its current rendering
 * guid and fills a names array from getName in list order.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fr.braratec.octodroid.api.plugin.octolapse.model.abs.Profile;

public class Rendering implements Profile {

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
        return "Rendering{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                '}';
    }


    // ========================================== GETTER ==========================================

    @Override
    public String getGuid() {
        // Required by Profile; this is the value Profiles matches against the current rendering
        // guid, where two nulls also match.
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
