/*
 * Bundles the text, Toast.Type and duration of a toast into one event object. The fields are
 * public and mutable, and the constructor only stores the arguments it receives.
 */
package fr.braratec.octodroid.event.home;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.ui.dialog.Toast;

public class ToastEvent
{
    @NonNull
    public String message;
    @NonNull
    public Toast.Type type;
    /**
     * Stored as given, with no range check.
     */
    public int duration;

    public ToastEvent(@NonNull String p_message, @NonNull Toast.Type p_type, int p_duration)
    {
        message = p_message;
        type = p_type;
        duration = p_duration;
    }

    @Override
    public String toString()
    {
        return "ToastEvent{" +
                "message='" + message + '\'' +
                ", type=" + type +
                ", duration=" + duration +
                '}';
    }
}
