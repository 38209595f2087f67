package fr.braratec.octodroid.fragment.adapter.contributors.holder

import android.view.View
import android.widget.TextView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.printoid.model.Contributor

/**
 * Plain row for one contributor; it shows only the name.
 */
class ContributorViewHolder(itemView: View) : AbstractContributorViewHolder(itemView) {

    // ================================= 📦 DEPENDENCIES ========================================

    // ==================================================================================================
    // 📦  DEPENDENCIES
    // ==================================================================================================
    val nameView: TextView = itemView.findViewById(R.id.tv_name)


    // ================================== 🔧 ANDROID METHODS ====================================

    // ==================================================================================================
    // 🔧  ANDROID 🔄 LIFECYCLE
    // ==================================================================================================
    // - bind(Contributor)
    // ==================================================================================================

    /**
     * 🔧 ANDROID 🔄 Binds a contributor object to the view holder, displaying its information.
     *
     * @param contributor A contributor object containing the information to display.
     */
    override fun bind(contributor: Contributor) {
        // Set on every bind so a recycled row never keeps the previous contributor's name.
        nameView.text = contributor.name
    }
    // ==================================================================================================
}
