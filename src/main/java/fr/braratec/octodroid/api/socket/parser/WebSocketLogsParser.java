/*
 * Turns the logs and messages arrays of a status message into string arrays for the terminal
 * callbacks. Both methods return without a callback when the array is missing or empty, and both
 * skip empty entries.
 */
package fr.braratec.octodroid.api.socket.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.socket.listener.WebSocketContentListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebSocketLogsParser extends AbstractWebSocketParser
{
    public WebSocketLogsParser(@NonNull WebSocketContentListener listener)
    {
        super(listener);
    }

    // ===========================================
    // ===== Public methods
    // ===========================================

    public void parseLogs(@NonNull JSONObject root)
    {
        try
        {
            final JSONArray arrayLogs = root.getJSONArray("logs");
            // If every entry is empty, the callback still fires, with a zero-length array.
            if (arrayLogs.length() <= 0)
            {
                return;
            }

            final ArrayList<String> logs = new ArrayList<>();
            for (int i = 0; i < arrayLogs.length(); i++)
            {
                final String log = arrayLogs.getString(i);
                if (!TextUtils.isEmpty(log))
                {
                    logs.add(log);
                }
            }
            final String[] strLogs = logs.toArray(new String[logs.size()]);
            listener.onTerminalLogsReceived(strLogs);
        }
        catch (Exception e)
        {
        }
    }

    public void parseMessages(@NonNull JSONObject root)
    {
        try
        {
            final JSONArray arrayMessages = root.getJSONArray("messages");
            if (arrayMessages.length() <= 0)
            {
                return;
            }

            final ArrayList<String> messages = new ArrayList<>();
            for (int i = 0; i < arrayMessages.length(); i++)
            {
                String message = arrayMessages.getString(i);

                if (!TextUtils.isEmpty(message))
                {
                    // Lines starting with "ok T:" are dropped entirely.
                    if (!message.startsWith("ok T:"))
                    {
                        if (message.startsWith("echo:"))
                            message = message.replace("echo:", "");

                        messages.add(message);
                    }
                }
            }

            final String[] strMessages = messages.toArray(new String[messages.size()]);
            listener.onTerminalMessagesReceived(strMessages);
        }
        catch (Exception e)
        {
        }
    }
}
