/*
 * Extracts printer status values from the body of a history or current message and forwards each
 * one to the listener. Each public method looks for one key (currentZ, job, progress, state or
 * temps), returns quietly when that key is absent, and swallows its own exceptions. Callers can
 * therefore invoke them in any order without one failure blocking another. In progress and
 * temperature data, missing numeric fields fall back to -1 or 0 instead of stopping the callback.
 * In job data, all the file fields are required.
 */
package fr.braratec.octodroid.api.socket.parser;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.socket.listener.WebSocketContentListener;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebSocketCurrentParser extends AbstractWebSocketParser
{
    public WebSocketCurrentParser(@NonNull WebSocketContentListener listener)
    {
        super(listener);
    }

    // ===========================================
    // ===== Public methods
    // ===========================================

    public void parseCurrentZ(@NonNull final JSONObject root)
    {
        try
        {
            if (!root.has("currentZ"))
            {
                return;
            }

            // The value is read as text and then parsed, so both a number and a numeric string
            // work. A non-numeric value throws, and nothing is sent.
            final float currZ = Float.parseFloat(root.getString("currentZ"));

            // Send this msg because this is last Z change
            // and printer is actually printing at this pos : old Z = -1
            listener.onZEventReceived(-1, currZ);
        }
        catch (Exception e)
        {
        }
    }

    public void parseJob(@NonNull JSONObject root)
    {
        try
        {
            if (!root.has("job"))
            {
                return;
            }

            final JSONObject msgJob = root.getJSONObject("job");
            // The -1 stays local. If neither read below succeeds, onEstimatedPrintTime is not
            // called at all.
            long estimatedPrintTime = -1;

            try
            {
                // Fractional seconds are truncated by the cast, e.g. 1234.9 becomes 1234.
                estimatedPrintTime = (long) msgJob.getDouble("estimatedPrintTime");
                listener.onEstimatedPrintTime(estimatedPrintTime);
            }
            catch (Exception e)
            {
                // Fallback for a value that getDouble cannot read, such as text with a decimal
                // comma: "1234,5" becomes "1234.5", then 1234.
                try
                {
                    final String strEstimatedPrintTime = msgJob.getString("estimatedPrintTime");
                    if (!TextUtils.isEmpty(strEstimatedPrintTime))
                    {
                        estimatedPrintTime = (long) Double.parseDouble(strEstimatedPrintTime.replace(",", "."));
                        listener.onEstimatedPrintTime(estimatedPrintTime);
                    }
                }
                catch (Exception ne)
                {
                }
            }

            // The file block is read after the estimate has already been sent. A job with a
            // missing file field therefore still reports its estimated time, but onJobFile does
            // not fire. All five file fields are required.
            final JSONObject msgFile = msgJob.getJSONObject("file");

            final String name   = msgFile.getString("name");
            final long   size   = msgFile.getLong("size");
            final String origin = msgFile.getString("origin");
            final String path   = msgFile.getString("path");
            final long   date   = msgFile.getLong("date");

            listener.onJobFile(name, origin, path, size, date);
        }
        catch (Exception e)
        {
        }
    }

    public void parseProgress(@NonNull JSONObject root)
    {
        try
        {
            if (!root.has("progress"))
            {
                return;
            }

            final JSONObject msgProgress = root.getJSONObject("progress");
            final float completion;
            final long printTime;
            final long printTimeLeft;
            final long filepos;
            final String printTimeLeftOrigin;

            // -1 marks an unknown time left, and it is what the listener receives when the field
            // is missing or cannot be parsed.
            long printTimeLeftTmp = -1;

            try
            {
                // Whole-number text parses here. A value with decimals such as "3600.7" fails and
                // goes to the fallback, which yields 3600.
                printTimeLeftTmp = Long.parseLong(msgProgress.getString("printTimeLeft"));
            }
            catch (Exception e)
            {
                try
                {
                    final String strEstimatedPrintTime = msgProgress.getString("printTimeLeft");
                    if (!TextUtils.isEmpty(strEstimatedPrintTime))
                    {
                        // Comma decimals are accepted as well, so "90,5" gives 90.
                        printTimeLeftTmp = (long) Double.parseDouble(strEstimatedPrintTime.replace(",", "."));
                    }
                }
                catch (Exception ne)
                {
                }
            }

            printTimeLeft = printTimeLeftTmp;

            // Like printTimeLeft, printTime, filepos and completion default to -1, and
            // printTimeLeftOrigin defaults to null. onProgress therefore always fires once the
            // progress object exists, with these markers for any missing fields.
            long printTimeTmp = -1;
            try
            {
                printTimeTmp = msgProgress.getLong("printTime");
            }
            catch (Exception e)
            {
            }
            printTime = printTimeTmp;

            long filePosTmp = -1;
            try
            {
                filePosTmp = msgProgress.getLong("filepos");
            }
            catch (Exception e)
            {
            }
            filepos = filePosTmp;

            float completionTmp = -1;
            try
            {
                completionTmp = Float.parseFloat(msgProgress.getString("completion"));
            }
            catch (Exception e)
            {
            }
            completion = completionTmp;

            String plTmpOrg = null;
            try
            {
                plTmpOrg = msgProgress.getString("printTimeLeftOrigin");
            }
            catch (Exception e)
            {
            }
            printTimeLeftOrigin = plTmpOrg;

            listener.onProgress(completion, printTime, printTimeLeft, filepos, printTimeLeftOrigin);
        }
        catch (Exception e)
        {
        }
    }

    public void parseState(@NonNull JSONObject root)
    {
        try
        {
            if (!root.has("state"))
            {
                return;
            }

            final JSONObject msgState = root.getJSONObject("state");
            // A state object without text throws, and no status is sent.
            final String text = msgState.getString("text");

            listener.onStatus(text);
        }
        catch (Exception e)
        {
        }
    }

    public void parseTemperatures(@NonNull final JSONObject root)
    {
        // Stays 0 when the last entry has no readable time, and that 0 is passed to the listener.
        // Otherwise seconds become milliseconds, e.g. 120 becomes 120000.
        long time = 0;

        try
        {
            if (!root.has("temps"))
            {
                return;
            }

            final JSONArray arrayTemps = root.getJSONArray("temps");
            // An empty temps array sends nothing.
            if (arrayTemps.length() <= 0)
            {
                return;
            }

            //------------------------------------------------------
            // 1.5 -Extract last temp in array
            //------------------------------------------------------

            final JSONObject msgLastTemps = arrayTemps.getJSONObject(arrayTemps.length() - 1);

            //------------------------------------------------------
            // 2 - Extract time
            //------------------------------------------------------
            try
            {
                // Time is in seconds !
                final long timeRaw = msgLastTemps.getLong("time");

                // Convert to ms
                time = timeRaw * 1000;
            }
            catch (Exception e)
            {
            }

            //------------------------------------------------------
            // 3 - Extract tools data
            //------------------------------------------------------
            float[] toolsActual = new float[10];
            // Ten fixed slots, one per key from tool0 to tool9. Slots for absent tools keep the
            // array default of 0, and no tool after tool9 is read.
            float[] toolsTarget = new float[10];

            for (int i = 0; i < 10; i++)
            {
                try
                {
                    // Tool names are tool0, tool1, tool2 etc, for each extruder
                    final JSONObject objectTool = msgLastTemps.getJSONObject("tool" + i);

                    // optString supplies "0" when target or actual is missing. If target is not
                    // numeric, the exception also skips actual, so both slots stay 0.
                    toolsTarget[i] = Float.parseFloat(objectTool.optString("target", "0"));
                    toolsActual[i] = Float.parseFloat(objectTool.optString("actual", "0"));
                }
                catch (Exception ex)
                {
                }
            }

            //------------------------------------------------------
            // 4 - Extract bed data
            //------------------------------------------------------
            float bedTarget = 0;
            // Bed and chamber values default to 0 when their objects are missing, as absent tools
            // do.
            float bedActual = 0;
            try
            {
                final JSONObject objectBed = msgLastTemps.getJSONObject("bed");

                bedTarget = Float.parseFloat(objectBed.optString("target", "0"));
                bedActual = Float.parseFloat(objectBed.optString("actual", "0"));
            }
            catch (Exception ex)
            {
            }

            //------------------------------------------------------
            // 5 - Extract chamber data
            //-----------------------------------------------------
            float chamberTarget = 0;
            float chamberActual = 0;
            try
            {
                final JSONObject objectChamber = msgLastTemps.getJSONObject("chamber");

                chamberTarget = Float.parseFloat(objectChamber.optString("target", "0"));
                chamberActual = Float.parseFloat(objectChamber.optString("actual", "0"));
            }
            catch (Exception ex)
            {
            }

            // Fires whenever the array is non-empty. If the last entry holds no tool, bed or
            // chamber data, every temperature sent is 0.
            listener.onTemperaturesReceived(time, toolsActual, toolsTarget, bedActual, bedTarget, chamberActual, chamberTarget);
        }
        catch (Exception ex)
        {
        }
    }
}
