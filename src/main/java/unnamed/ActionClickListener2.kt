/*
 * Dispatches a view click to one of three actions chosen by kind. It casts the untyped target and
 * data to the types each action needs, then opens a Cults creator's profile URL, loads a file
 * through the files fragment, or reports a clicked hub profile.
 */
package unnamed

import android.view.View
import fr.braratec.octodroid.api.server.cults.model.Creation
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject
import fr.braratec.octodroid.fragment.FragmentCultsEngine
import fr.braratec.octodroid.fragment.FragmentFiles
import fr.braratec.octodroid.hub.adapter.listener.OnProfileClickedListener
import fr.braratec.octodroid.hub.view.HubProfileCardView

class ActionClickListener2(val kind: Int, val target: Any?, val data: Any?) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // kind selects which click action this listener performs
        when (kind) {
            // Kind 0 calls engine.vibration.normal() before opening the creator's profile URL;
            // both casts throw if target or data has another type.
            0 -> {
                val engine = target as FragmentCultsEngine
                val creation = data as Creation
                engine.vibration.normal()
                engine.openUrl(creation.creator.profileUrl)
            }
            1 -> {
                val holder = target as FragmentFiles.FileItemBinder.FileItemClickHolder
                val item = data as FileObject
                // Any FileObject that is not a FileDetails does nothing; a FileDetails item is
                // loaded along with the holder's load button.
                if (item is FileDetails) {
                    holder.binder.fragment.loadFile(
                        item,
                        holder.loadButton
                    )
                }
            }
            else -> (target as OnProfileClickedListener?)?.onProfileClicked((data as HubProfileCardView).managedProfile!!)
        }
    }
}
