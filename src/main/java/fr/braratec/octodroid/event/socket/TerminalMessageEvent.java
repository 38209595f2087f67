/*
 * Holds terminal messages; an array passed directly is kept as that same array, not copied.
 */
package fr.braratec.octodroid.event.socket;

import androidx.annotation.NonNull;

public class TerminalMessageEvent
{
    @NonNull public String[] messages;

    public TerminalMessageEvent(@NonNull String... messages)
    {
        this.messages = messages;
    }
}
