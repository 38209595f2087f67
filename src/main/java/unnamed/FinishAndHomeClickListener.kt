/*
 * Dismisses the clicked dialog, then finishes the activity and starts HomeActivity only when
 * finishAfterRestoration is true; when it is false the activity stays open.
 */
package unnamed

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import fr.braratec.octodroid.HomeActivity

class FinishAndHomeClickListener(
    val activity: Activity,
    val finishAfterRestoration: Boolean
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        if (finishAfterRestoration) {
            activity.finish()
            activity.startActivity(Intent(activity, HomeActivity::class.java))
        }
    }
}
