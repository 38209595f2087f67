/*
 * Static one-call wrappers that set the persons on a shortcut builder and make a popup window clip
 * itself to the screen.
 */
package unnamed;

import android.app.Person;
import android.content.pm.ShortcutInfo;
import android.widget.PopupWindow;

/**
 * Wrappers around platform calls.
 */
public final class CompatUtils {

    public static void setPersons(ShortcutInfo.Builder builder, final Person[] persons) {
        builder.setPersons(persons);
    }

    public static void setClippedToScreen(PopupWindow window) {
        window.setIsClippedToScreen(true);
    }
}
