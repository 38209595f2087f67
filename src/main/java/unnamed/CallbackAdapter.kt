package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.SharedPreferences
import android.view.View
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import fr.braratec.octodroid.R
import fr.braratec.octodroid.tool.BetaProgramTools
import fr.braratec.octodroid.tool.ImagePickerTool
import fr.braratec.octodroid.ui.ThemeManager

/**
 * Shared callback whose two values are read according to the interface being used:
 * the beta program dialog (activity, preferences editor) or an image picker result
 * (picker tool, result callback). (Its remote config task arm went: RemoteConfigManager chains
 * its tasks with lambdas and had no handler for it.)
 *
 * @param first the activity or the image picker tool.
 * @param second the preferences editor or the callback to invoke.
 */
class CallbackAdapter(val first: Any?, val second: Any?) : BetaProgramTools.BetaOptInListener,
    ActivityResultCallback<ActivityResult> {

    /**
     * Only the interface that was invoked decides how first and second are read; calling this
     * method on an instance built for another interface fails its casts with ClassCastException.
     */
    override fun onBetaDialogResult(dialogInterface: DialogInterface, joinClicked: Boolean, cancelClicked: Boolean) {
        val context = first as Activity
        val editor = second as SharedPreferences.Editor
        // Cancel only closes the dialog, so no preference is written and the prompt can appear
        // again.
        if (cancelClicked) {
            dialogInterface.dismiss()
        } else {
            if (joinClicked) {
                // One listener is shared by every button and by the cancel and dismiss paths of
                // the follow-up dialog, so they all report to the same editor and activity.
                val listener = BetaOptInListener(editor, context)
                val builder = AlertDialog.Builder(context, ThemeManager.getAlertDialogTheme())

                builder.setTitle(context.getString(R.string.alert_beta_infos_title))

                builder.setMessage(context.getString(R.string.alert_beta_infos_msg))

                // Inflated with a null parent because AlertDialog attaches the view itself.
                val dialogView = context.layoutInflater.inflate(R.layout.octo_beta_program_dialog, null, false)
                builder.setView(dialogView)

                val userNameView = dialogView.findViewById<EditText>(R.id.editText_username)
                val emailView = dialogView.findViewById<EditText>(R.id.editText_email)

                builder.setPositiveButton(context.getString(R.string.yes), BetaProgramDialogListener(userNameView, emailView, listener))

                builder.setNegativeButton(context.getString(R.string.cancel), ConfirmDialogClickListener(listener, 2))

                builder.setNeutralButton(context.getString(R.string.rate_app_button_later), ConfirmDialogClickListener(listener, 2))

                builder.setOnCancelListener(DialogCancelListener(listener, 1))

                builder.setOnDismissListener(DialogDismissListener(listener))

                builder.create().show()
            } else {
                // The requested flag is applied at once; the second flag is written only by the
                // commit that follows, so both end up stored.
                editor.putBoolean("beta-program-requested", true).apply()
                editor.putBoolean("allow-beta-infos", false)
                editor.commit()

                dialogInterface.dismiss()
            }
        }
    }

    /**
     * The callback's types are not checked, so a function of another shape fails only when it is
     * called.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onActivityResult(result: ActivityResult) {
        val tool = first as ImagePickerTool
        val callback = second as (Any?) -> Any?
        if (result.resultCode == Activity.RESULT_OK) {
            callback(ImagePickerTool.handleImageResult(tool.activity, result.data))
        }
    }
}
