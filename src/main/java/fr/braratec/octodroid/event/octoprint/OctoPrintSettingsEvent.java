/*
 * Wraps a Settings object that may be null, so readers must check for null before using it.
 */
package fr.braratec.octodroid.event.octoprint;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.octoprint.model.setting.Settings;

public class OctoPrintSettingsEvent
{
    @Nullable public Settings settings;

    public OctoPrintSettingsEvent(@Nullable Settings settings)
    {
        this.settings = settings;
    }
}
