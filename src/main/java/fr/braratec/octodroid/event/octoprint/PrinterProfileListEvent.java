/*
 * Carries the list of printer Profile objects; the non-null marker is only a lint hint, so the
 * constructor itself does not reject null.
 */
package fr.braratec.octodroid.event.octoprint;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.Profile;

import java.util.ArrayList;

public class PrinterProfileListEvent
{
    @NonNull public ArrayList<Profile> profiles;

    public PrinterProfileListEvent(@NonNull ArrayList<Profile> profiles)
    {
        this.profiles = profiles;
    }
}
