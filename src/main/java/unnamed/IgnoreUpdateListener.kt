package unnamed

import android.content.DialogInterface
import android.content.SharedPreferences

/**
 * Stores [version] as the update to ignore, then closes the dialog.
 */
class IgnoreUpdateListener(val prefs: SharedPreferences, val version: String) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        // Holds a single version, so ignoring a newer update replaces the one stored before.
        prefs.edit().putString("ignore_update", version).apply()
        dialogInterface.dismiss()
    }
}
