/*
 * Binds the guid and name of an Octolapse trigger profile from JSON through Gson. It exposes the
 * guid through Profile, so callers can treat different profile kinds by guid alone.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import fr.braratec.octodroid.api.plugin.octolapse.model.abs.Profile;

public class Triggers implements Profile
{
    @Expose
    @SerializedName("guid")
    private String guid;

    @Expose
    @SerializedName("name")
    private String name;

    @NonNull
    @Override
    public String toString() {
        return "Snapshot{" +
                "guid='" + guid + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * The only member Profile requires; name is not part of that contract.
     */
    @Override
    public String getGuid() {
        return this.guid;
    }

    public String getName() {
        return this.name;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setName(String name) {
        this.name = name;
    }
}
