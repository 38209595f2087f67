/*
 * Base for the socket parsers. It holds the listener that every parser reports to and constants
 * shared by the subclasses, including the log tag.
 */
package fr.braratec.octodroid.api.socket.parser;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.socket.listener.WebSocketContentListener;

public abstract class AbstractWebSocketParser
{
    protected static final String TAG = "WebSocketParser";

    protected static final boolean DEBUG_EXCEPTIONS = false;
    protected static final boolean DEBUG_TRIGGERS = false;
    protected static final boolean DEBUG_SUB_TRIGGERS = false;
    protected static final boolean DEBUG_IMPORTANT = true;

    /**
     * Set once in the constructor and used by subclasses to deliver parsed values.
     */
    @NonNull
    protected WebSocketContentListener listener;

    public AbstractWebSocketParser(@NonNull WebSocketContentListener listener)
    {
        this.listener = listener;
    }
}
