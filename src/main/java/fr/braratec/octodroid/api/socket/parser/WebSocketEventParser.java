/*
 * Decodes the payloads of single server events and forwards each one as a listener callback. Each
 * method reads the fields it needs. If one of them is missing or malformed, it catches the
 * exception and sends nothing.
 */
package fr.braratec.octodroid.api.socket.parser;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails;
import fr.braratec.octodroid.api.socket.listener.WebSocketContentListener;

import org.json.JSONObject;

public class WebSocketEventParser extends AbstractWebSocketParser
{
    public WebSocketEventParser(@NonNull WebSocketContentListener listener)
    {
        super(listener);
    }

    // ===========================================
    // ===== Public methods
    // ===========================================

    public void parseEventZChange(@NonNull final JSONObject payload)
    {
        try
        {
            // Both values are read as text and parsed, so a missing or non-numeric old or new Z
            // drops the whole event.
            final float oldZ = Float.parseFloat(payload.getString("old"));
            final float newZ = Float.parseFloat(payload.getString("new"));

            listener.onZEventReceived(oldZ, newZ);
        }
        catch (Exception e)
        {
        }
    }

    public void parseFileAdded(@NonNull final JSONObject payload)
    {
        FileDetails fileItem = null;

        try
        {
            final String name = payload.getString("name");
            final String path = payload.getString("path");
            final String origin = payload.getString("storage");

            final String strType = payload.getString("type");

            fileItem = new FileDetails();
            fileItem.setName(name);
            fileItem.setPath(path);
            fileItem.setOrigin(origin);
            // The check is a substring test on the type text. Text containing machinecode or gcode
            // maps to "machinecode", and anything else maps to "model", e.g. "stl" becomes
            // "model".
            fileItem.setType((strType.contains("machinecode") || strType.contains("gcode")) ? "machinecode" : "model");
        }
        catch (Exception e)
        {
            // A null item after a failure skips onFileAdded below, because that callback sits
            // outside the try.
            fileItem = null;
        }

        if (fileItem != null)
        {
            listener.onFileAdded(fileItem);
        }
    }

    public void parseFileRemoved(@NonNull final JSONObject payload)
    {
        try
        {
            final String name = payload.getString("name");
            final String path = payload.getString("path");
            final String origin = payload.getString("storage");

            final String strType = payload.getString("type");

            final FileDetails fileItem = new FileDetails();
            fileItem.setName(name);
            fileItem.setPath(path);
            fileItem.setOrigin(origin);
            fileItem.setType((strType.contains("machinecode") || strType.contains("gcode")) ? "machinecode" : "model");

            // Requires the same four fields as parseFileAdded and maps the type the same way.
            listener.onFileRemoved(fileItem);
        }
        catch (Exception e)
        {
        }
    }

    public void parseSlicingDone(@NonNull final JSONObject payload)
    {
        try
        {
            final String gcode = payload.getString("gcode");
            // The slicing time is read as text and parsed as a float, so a missing or non-numeric
            // time drops the event.
            final float time = Float.parseFloat(payload.getString("time"));

            listener.onSlicingDone(gcode, time);
        }
        catch (Exception e)
        {
        }
    }

    public void parseSlicingStarted(@NonNull final JSONObject payload)
    {
        try
        {
            final String stlPath = payload.getString("stl");
            final boolean progressAvailable = payload.getBoolean("progressAvailable");

            listener.onSlicingStarted(stlPath, progressAvailable);
        }
        catch (Exception e)
        {
        }
    }

    public void parseSlicingCancelled(@NonNull final JSONObject payload)
    {
        try
        {
            // Cancellation and failure share onSlicingError and are told apart only by the flag:
            // true here, false for a failure. The payload is not read.
            listener.onSlicingError(true);
        }
        catch (Exception e)
        {
        }
    }

    public void parseSlicingFailed(@NonNull final JSONObject payload)
    {
        try
        {
            listener.onSlicingError(false);
        }
        catch (Exception e)
        {
        }
    }
}
