package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.github.drjacky.imagepicker.listener.ResultListener
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.fragment.FragmentFiles
import fr.braratec.octodroid.hub.adapter.listener.OnProfileClickedListener
import fr.braratec.octodroid.hub.view.HubProfileCardView

/**
 * The types of first and second depend on kind. Every kind above 1 takes the profile branch.
 */
class MultiClickListener(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val listener: ResultListener = (first) as ResultListener
                val dialog: AppCompatDialog = (second) as AlertDialog
                listener.onResult(ImageProvider.GALLERY)
                // The dialog is dismissed only after the result is delivered.
                dialog.dismiss()
            }

            1 -> {
                val holder = first as FragmentFiles.FileAdapter.FileItemClickHolder
                val file: FileObject? = second as FileObject?
                if ((file !is FileDetails)) {
                    return
                }

                holder.binder.fragment.onFileClicked(file)
            }

            else -> {
                val clickListener: OnProfileClickedListener? = (first) as OnProfileClickedListener?
                val profileView: HubProfileCardView = (second) as HubProfileCardView
                // With no listener the click does nothing. With one, managedProfile must be set or
                // the !! throws.
                if (clickListener != null) {
                    val profile: OctoPrintProfile.Profile = profileView.managedProfile!!
                    clickListener.onProfileClicked(profile)
                }
            }
        }
    }

}
