/*
 * Reads a whole res/raw resource into a String decoded as UTF-8, and returns an empty string when
 * anything fails.
 */
package fr.braratec.octodroid.tool;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Utility class for reading file from res/raw folder. */
public final class RawFileTool
{
    @NonNull
    public static String getStringFromRawFile(@NonNull Context context, @RawRes int rawFileId)
    {
        try
        {
            Resources resources = context.getResources();
            InputStream rawResource = resources.openRawResource(rawFileId);

            // Read in the raw file as a byte array.
            byte[] content = new byte[rawResource.available()];

            //noinspection ResultOfMethodCallIgnored
            rawResource.read(content);

            return new String(content, StandardCharsets.UTF_8);
        }
        catch (Exception exception)
        {
            Log.e("RawFileTool", "getStringFromRawFile.exception: ", exception);
            // Any exception, including an unknown resource ID, is logged and turned into an empty
            // string, so callers cannot tell a failure from an empty file.
            return "";
        }
    }
}
