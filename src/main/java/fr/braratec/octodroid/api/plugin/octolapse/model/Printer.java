/*
 * Holds one printer profile read from the JSON keys guid, name and has_been_saved_by_user, with
 * getters, setters and a toString. Profiles finds the current printer by matching getGuid against
 * its current printer guid, and builds the printer names array from getName in list order.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fr.braratec.octodroid.api.plugin.octolapse.model.abs.Profile;

public class Printer implements Profile {

    // ========================================== FIELDS ==========================================

    @Expose
    @SerializedName("guid")
    private String guid;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Boxed Boolean with no default, so it stays null when the key is absent.
     */
    @Expose
    @SerializedName("has_been_saved_by_user")
    private Boolean hasBeenSavedByUser;


    // ========================================== GETTER ==========================================

    @Override
    public String getGuid() {
        // Used through the Profile interface in the guid lookups in Profiles, where a null guid on
        // both sides counts as a match.
        return guid;
    }

    public Boolean getHasBeenSavedByUser() {
        return hasBeenSavedByUser;
    }

    public String getName() {
        return name;
    }


    // ========================================== SETTER ==========================================

    public void setGuid(final String guid) {
        this.guid = guid;
    }

    public void setHasBeenSavedByUser(final Boolean hasBeenSavedByUser) {
        this.hasBeenSavedByUser = hasBeenSavedByUser;
    }

    public void setName(final String name) {
        this.name = name;
    }


    // ========================================= OVERRIDE =========================================

    @NonNull @Override
    public String toString() {
        return "Printer{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                ", hasBeenSavedByUser=" + hasBeenSavedByUser +
                '}';
    }
}
