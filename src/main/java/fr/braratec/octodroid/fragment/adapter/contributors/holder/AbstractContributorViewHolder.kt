package fr.braratec.octodroid.fragment.adapter.contributors.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import fr.braratec.octodroid.api.server.printoid.model.Contributor
import fr.braratec.octodroid.fragment.adapter.contributors.model.ContributorType

/**
 * Base holder giving both row kinds one type; each subclass overrides only the bind it uses, the
 * other stays a no-op.
 */
abstract class AbstractContributorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // ======================================== 🚀 BIND =========================================

    // ==================================================================================================
    // 🚀  BIND
    // ==================================================================================================
    // - bind(ContributorType)
    // - bind(Contributor    )
    // ==================================================================================================

    /**
     * 🚀 BIND 📝 Binds a contributor object to the view holder, displaying its information.
     *
     * @param contributor A contributor object containing the information to display.
     */
    open fun bind(contributor: Contributor){

    }

    /**
     * 🚀 BIND 📝 Binds a contributor type to the view holder, displaying its information.
     *
     * @param type A contributor type containing the information to display.
     */
    open fun bind(type: ContributorType){

    }
}
