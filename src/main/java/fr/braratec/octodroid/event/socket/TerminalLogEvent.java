/*
 * Holds terminal log lines; calling the constructor with no arguments yields an empty array.
 */
package fr.braratec.octodroid.event.socket;

import androidx.annotation.NonNull;

public class TerminalLogEvent
{
    @NonNull public String[] logs;

    public TerminalLogEvent(@NonNull String... logs)
    {
        this.logs = logs;
    }
}
