package unnamed

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.github.drjacky.imagepicker.constant.ImageProvider
import com.github.drjacky.imagepicker.listener.ResultListener
import com.google.android.material.snackbar.Snackbar

import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.cults.model.Creation
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject
import fr.braratec.octodroid.fragment.FragmentCultsEngine
import fr.braratec.octodroid.fragment.FragmentFiles
import fr.braratec.octodroid.hub.adapter.listener.OnProfileClickedListener
import fr.braratec.octodroid.hub.view.HubProfileCardView
import fr.braratec.octodroid.tool.CostTool
import fr.braratec.octodroid.tool.StringTool
import fr.braratec.octodroid.ui.dialog.quickaction.ActionItem
import fr.braratec.octodroid.ui.dialog.quickaction.QuickAction

/**
 * One click listener serving several screens; kind selects the branch, and first and second must
 * have the types that branch casts them to, or the click throws ClassCastException.
 */
class DispatchClickListener(kind: Int, first: Any?, second: Any) : View.OnClickListener {
    private val kind: Int
    private val first: Any?
    private val second: Any

    init {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val listener = first as ResultListener<ImageProvider>
                val dialog = second as AlertDialog

                // The camera result is delivered before the dialog is dismissed.
                listener.onResult(ImageProvider.CAMERA)
                dialog.dismiss()
            }

            1 -> {
                val snackbar = first as Snackbar
                val listener = second as View.OnClickListener

                Snackbar.a(
                    snackbar,
                    listener,
                    view
                )
            }

            2 -> {
                val creationAdapter = first as FragmentCultsEngine.CreationAdapter
                val creation = second as Creation

                // Fills the details panel with the selected creation.
                val engine = creationAdapter.`this$0`
                // Leaves the loading or error state before the list is swapped for the details
                // panel.
                engine.stateLayout.normal()
                // Stored before the views are filled so the creation link listener and later
                // handlers see the same creation.
                engine.selectedCreation = creation
                engine.listContainer.visibility = View.GONE
                engine.detailsContainer.visibility = View.VISIBLE
                engine.loadImage(creation.illustrationUrl, engine.illustrationImage)
                engine.nameText.text = creation.name
                engine.publicationDateText.text = creation.getPublicationDateFormatted(engine.context)
                engine.priceText.text = CostTool.toCostStr(engine.context, creation.priceCents)
                engine.categoryText.text = StringTool.upperCaseFirstLetter(creation.category)
                val description = SpannableString(creation.description)
                // Only web URLs become clickable; the movement method set below is what lets those
                // spans receive taps.
                Linkify.addLinks(description, Linkify.WEB_URLS)
                engine.descriptionText.text = description
                engine.descriptionText.movementMethod = LinkMovementMethod.getInstance()
                engine.loadImage(creation.creator.avatarUrl, engine.creatorAvatarImage)
                engine.creatorText.text = engine.getString(
                    R.string.cults_created_by,
                    StringTool.upperCaseFirstLetter(creation.creator.nickName)
                )
                engine.creationLinkView.setOnClickListener(SwitchClickListener(0, engine, creation))
                engine.openButton.setText(R.string.cults_see_creation_on)
            }

            3 -> {
                val holder = first as FragmentFiles.FileItemBinder.FileItemClickHolder
                val fileObject = second as FileObject

                // Only FileDetails entries open the details view; any other FileObject click does
                // nothing.
                if (fileObject is FileDetails) {
                    holder.`this$1`.`this$0`.showFileDetails(fileObject, holder.itemPosition)
                }
            }

            4 -> {
                // A null listener makes the click a no-op, but a card without a profile throws at
                // the !! below.
                val listener = first as OnProfileClickedListener?
                val card = second as HubProfileCardView

                if (listener != null) {
                    listener.onProfileClicked(card.profile!!)
                }
            }

            else -> {
                // Any kind other than 0 to 4 lands here, so this branch needs a QuickAction and an
                // ActionItem.
                val action = first as QuickAction
                val item = second as ActionItem

                // The item is marked selected before the listener runs, so the listener sees the
                // new state.
                item.setSelected(true)
                action.itemClickListener?.onItemClick(item)
                // Sticky items keep the popup open; otherwise the action is flagged as selected
                // before dismissing.
                if (!item.isSticky) {
                    action.actionSelected = true
                    action.dismiss()
                }
            }
        }
    }
}
