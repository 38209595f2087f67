package unnamed

import android.view.View
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.fragment.FragmentFiles
import fr.braratec.octodroid.hub.adapter.listener.OnProfileClickedListener
import fr.braratec.octodroid.hub.view.HubProfileCardView

/**
 * The types of first and second depend on kind. Every kind above 1 takes the profile branch. The kind
 * 0 arm (the image picker's own gallery button, a library internal) is taken out; kind 1 opens the
 * file's details as a tap on the file row does.
 */
class MultiClickListener(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val holder = first as FragmentFiles.FileItemBinder.FileItemClickHolder
                val file: FileObject? = second as FileObject?
                if ((file !is FileDetails)) {
                    return
                }

                holder.binder.fragment.homeActivity.actions.onActionFileDetails(file, holder.adapterPosition)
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
