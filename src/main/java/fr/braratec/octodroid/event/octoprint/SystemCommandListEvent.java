/*
 * Carries the list of SystemCommand entries, which may be null, so readers must tell a null list
 * apart from an empty one.
 */
package fr.braratec.octodroid.event.octoprint;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.server.octoprint.model.system.SystemCommand;

import java.util.List;

public class SystemCommandListEvent
{
    @Nullable public List<SystemCommand> commands;

    public SystemCommandListEvent(@Nullable List<SystemCommand> commands)
    {
        this.commands = commands;
    }
}
