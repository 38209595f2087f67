/*
 * Handles a failed notification-picture delete by logging a warning without rethrowing. Its
 * companion holds static lookups that turn small integer codes into anchor names or color
 * resources, plus a three-string concatenation. The two anchor lookups share the same table and
 * differ only in how they treat codes they do not know.
 */
package unnamed

import com.google.android.gms.tasks.OnFailureListener
import fr.braratec.octodroid.R
import fr.braratec.octodroid.tool.Log

/**
 * Failure listener of the notification picture delete, plus the terminal color and path helpers.
 * The databinding weak-listener factory, the Firebase component-registrar processor and the Play
 * Core task helper were library internals, which the served libraries provide themselves.
 */
internal class NotificationHelper : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.w("NotificationPictureServ", "notification picture cannot be deleted: ", e)
    }

    public companion object {
        @JvmStatic
        fun getAnchorName(anchor: Int): String? {
            var name: String
            if (anchor == 1) {
                name = "UNKNOWN"
            } else if (anchor == 2) {
                name = "HORIZONTAL_DIMENSION"
            } else if (anchor == 3) {
                name = "VERTICAL_DIMENSION"
            } else if (anchor == 4) {
                name = "LEFT"
            } else if (anchor == 5) {
                name = "RIGHT"
            } else if (anchor == 6) {
                name = "TOP"
            } else if (anchor == 7) {
                name = "BOTTOM"
            } else if (anchor == 8) {
                name = "BASELINE"
            } else {
                throw NullPointerException()
            }
            return name
        }

        @JvmStatic
        fun getAnchorNameOrNull(anchor: Int): String? {
            var name: String
            if (anchor == 1) {
                name = "UNKNOWN"
            } else if (anchor == 2) {
                name = "HORIZONTAL_DIMENSION"
            } else if (anchor == 3) {
                name = "VERTICAL_DIMENSION"
            } else if (anchor == 4) {
                name = "LEFT"
            } else if (anchor == 5) {
                name = "RIGHT"
            } else if (anchor == 6) {
                name = "TOP"
            } else if (anchor == 7) {
                name = "BOTTOM"
            } else if (anchor == 8) {
                name = "BASELINE"
            } else {
                return "null"
            }
            return name
        }

        @JvmStatic
        fun getColorRes(type: Int): Int {
            var color: Int
            if (type == 1) {
                color = R.color.dark_2
            } else {
                if (type != 2) throw NullPointerException()
                color = R.color.default_color_red_dark
            }
            return color
        }

        @JvmStatic
        fun concatThree(arg1: String?, arg2: String?, arg3: String?): StringBuilder {
            return StringBuilder(arg1).append(arg2).append(arg3)
        }
    }
}
