/*
 * Describes an OctoPrint update as an event holding the non-null version and link strings, plus a
 * flag for whether it is a release candidate.
 */
package fr.braratec.octodroid.event.software;

import androidx.annotation.NonNull;

public class OctoPrintUpdateEvent {
    @NonNull
    public String version;
    @NonNull
    public String link;
    public boolean candidate;

    public OctoPrintUpdateEvent(@NonNull String version, @NonNull String link, boolean candidate) {
        this.version = version;
        this.link = link;
        this.candidate = candidate;
    }
}
