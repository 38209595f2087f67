/*
 * Logs both arguments, cast to Boolean, at info level and always returns true; null arguments
 * print as "null", other types throw ClassCastException.
 */
package unnamed;

import fr.braratec.octodroid.tool.Log;

import kotlin.jvm.functions.Function2;

public final class PrintoidInitCallback implements Function2 {
    @Override
    public Object invoke(Object o, Object o2) {
        Boolean success = (Boolean) o;
        Boolean updated = (Boolean) o2;

        Log.i("Printoid", "initRemoteConfigs.ended.success: " + success + ", updated: " + updated);

        return true;
    }
}
