/*
 * Wraps two platform calls: reading component 1 of a Color, which is green in RGB models, and
 * allowing a data type on a RemoteInput builder.
 */
package unnamed;

import android.app.RemoteInput;
import android.graphics.Color;

/**
 * NotificationReplyTools class.
 *
 */
public final class NotificationReplyTools {

    public static float getGreen(Color color) {

        return color.getComponent(1);
    }

    public static RemoteInput.Builder allowDataType(RemoteInput.Builder builder, String dataType) {
        return builder.setAllowDataType(dataType, true);
    }
}
