/*
 * Handles clicks for four cases chosen by kind: showing a Cults creation's details, printing a
 * listed file, passing a hub profile card to its listener, or choosing a quick-action item. The
 * constructor only stores its three arguments, and each click reads them again.
 */
package unnamed

import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.View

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
 * have the types that branch casts them to, or the click throws ClassCastException. Kinds 0 and 1
 * were the image picker's and material's Snackbar's own clicks, which those libraries handle.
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
            2 -> {
                val creationAdapter = first as FragmentCultsEngine.CreationAdapter
                val creation = second as Creation

                // Fills the details panel with the selected creation.
                val engine = creationAdapter.engine
                // The details panel replaces the home page inside the same engine fragment, so
                // going back means making homePage visible again.
                engine.selectedCreation = creation
                engine.homePage.visibility = View.GONE
                engine.creationDetails.visibility = View.VISIBLE
                engine.loadIllustration(creation.illustrationUrl, engine.fileIcon)
                engine.fileName.text = creation.name
                engine.fileDate.text = creation.getPublicationDateFormatted(engine.requireContext())
                // priceCents is passed unchanged, and CostTool turns it into the displayed text.
                engine.filePrice.text = CostTool.toCostStr(engine.requireContext(), creation.priceCents)
                engine.fileCategory.text = StringTool.upperCaseFirstLetter(creation.category)
                val description = SpannableString(creation.description)
                // Linkify adds spans only for web URLs in the text; LinkMovementMethod is what
                // makes those spans respond to taps.
                Linkify.addLinks(description, Linkify.WEB_URLS)
                engine.fileDescription.text = description
                engine.fileDescription.movementMethod = LinkMovementMethod.getInstance()
                engine.loadIllustration(creation.creator.avatarUrl, engine.creatorIcon)
                engine.creatorName.text = engine.getString(
                    R.string.cults_created_by,
                    StringTool.upperCaseFirstLetter(creation.creator.nickName)
                )
                // Each creation click replaces the creator container's listener with one bound to
                // this creation, so the creator link always matches the panel shown.
                engine.creatorContainer.setOnClickListener(ActionClickListener2(0, engine, creation))
                engine.bottomBanner.setText(R.string.cults_see_creation_on)
            }

            3 -> {
                val holder = first as FragmentFiles.FileItemBinder.FileItemClickHolder
                val fileObject = second as FileObject

                // Only FileDetails entries are printed (after confirmation); any other FileObject
                // click does nothing.
                if (fileObject is FileDetails) {
                    // The print button is passed along with the file, so the fragment can tie the
                    // confirmation to the button that was tapped.
                    holder.binder.fragment.printFileWithConfirmation(fileObject, holder.printButton)
                }
            }

            4 -> {
                val listener = first as OnProfileClickedListener?
                val card = second as HubProfileCardView

                // With no listener the click is ignored, but a card whose managedProfile is null
                // throws NullPointerException at the !!.
                if (listener != null) {
                    listener.onProfileClicked(card.managedProfile!!)
                }
            }

            else -> {
                // Every kind other than 2, 3 or 4 is treated as a quick-action item click,
                // including 0 and 1.
                val action = first as QuickAction
                val item = second as ActionItem

                // The item is marked selected before the listener hears of it. A sticky item
                // leaves the popup open; any other item sets actionSelected and then closes the
                // popup.
                item.setSelected(true)
                action.itemClickListener?.onItemClick(item)
                if (!item.isSticky) {
                    action.actionSelected = true
                    action.dismiss()
                }
            }
        }
    }
}
