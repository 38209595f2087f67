package fr.braratec.octodroid.fragment.adapter.contributors

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.printoid.model.Contributor
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.fragment.adapter.contributors.holder.AbstractContributorViewHolder
import fr.braratec.octodroid.fragment.adapter.contributors.holder.ContributorHeaderViewHolder
import fr.braratec.octodroid.fragment.adapter.contributors.holder.ContributorViewHolder
import fr.braratec.octodroid.fragment.adapter.contributors.model.ContributorType
import fr.braratec.octodroid.ui.ThemeManager

/**
 * Row 0 is always the header for the current type; contributor rows follow, so data index =
 * position - 1.
 */
class ContributorsAdapter(
    // - - - Variables - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -  - - - -   -   -
    var type              : ContributorType    = ContributorType.PATREONS,
    var contributors      : List<Contributor>  = listOf(),
    // - - - Interface - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -  - - - -   -   -
    val btn1Clicked : (ContributorType) -> Unit,
    val btn2Clicked : (ContributorType) -> Unit,
    val btn3Clicked : (ContributorType) -> Unit,
    val btn4Clicked : (ContributorType) -> Unit
    // - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -  -   -
) : RecyclerView.Adapter<AbstractContributorViewHolder>() {

    companion object {}

    // ================================ 📱 ANDROID LIFECYCLE ====================================

    // ==================================================================================================
    // 📱  ANDROID 🔄 LIFECYCLE
    // ==================================================================================================
    // - onBindViewHolder  ( holder, Position)
    // - onCreateViewHolder( viewGroup, viewType)
    // - getItemCount
    // - getItemViewType   (position)
    // --------------------------------------------------------------------------------------------------

    /**
     * 📱 ANDROID 🔄 Called by RecyclerView to display the data at the specified position.
     * This method updates the contents of the ViewHolder to reflect the item at the given position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the item
     *                 at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: AbstractContributorViewHolder, position: Int) {
        // Contributor rows are offset by the header: position 3 reads contributors[2].
        if (getItemViewType(position) == 1) {
            (holder).bind(contributors[position - 1])
        } else {
            // Any non-1 type is the header, so this cast relies on onCreateViewHolder building a
            // header holder for type 0.
            val headerHolder = holder as ContributorHeaderViewHolder
            headerHolder.bind(type)
            // Listeners read the type property at click time, so a type changed after binding is
            // what the callback receives.
            headerHolder.btn1.setOnClickListener { btn1Clicked(type) }
            headerHolder.btn2.setOnClickListener { btn2Clicked(type) }
            headerHolder.btn3.setOnClickListener { btn3Clicked(type) }
            headerHolder.btn4.setOnClickListener { btn4Clicked(type) }
        }
    }

    /**
     * 📱 ANDROID 🔄 Called by RecyclerView to create a new ViewHolder.
     *
     * @param parent   The ViewGroup into which the new View will be added.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View representing an item in the data set.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AbstractContributorViewHolder {
        // Inflating with the parent's context keeps its theme; attachToRoot is false because
        // RecyclerView attaches rows itself.
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        var holder: AbstractContributorViewHolder
        // Type 0 is the header; every other value gets a contributor row.
        if (viewType == 0) {
            val headerView: View = inflater.inflate(R.layout.octo_contributors_row_header, parent, false)
            // Theme is applied once per created view; recycled holders keep it and are not
            // re-themed on bind.
            ThemeManager.applyTheme(parent.context, headerView, AppConfig.getThemeIndex())
            holder = ContributorHeaderViewHolder(headerView)
        } else  {
            val contributorView: View = inflater.inflate(R.layout.octo_contributors_row_contributor, parent, false)
            ThemeManager.applyTheme(parent.context, contributorView, AppConfig.getThemeIndex())
            holder = ContributorViewHolder(contributorView)
        }
        return holder
    }

    /**
     * 📱 ANDROID 🔄 Returns the total number of items in the data set held by the adapter.
     */
    override fun getItemCount(): Int {
        // Header plus one row per contributor; an empty list still shows the header alone, count
        // 1.
        return 1 + contributors.size
    }

    /**
     * 📱 ANDROID 🔄 Returns the view type of the item at the specified position.
     * Different view types can be used to represent different kinds of items in the data set.
     *
     * @param position The position of the item within the adapter's data set.
     * @return The view type of the item at the specified position.
     */
    override fun getItemViewType(position: Int): Int {
        // Only the first position is the header; the 0 and 1 values must match the checks in
        // onCreateViewHolder and onBindViewHolder.
        return if(position == 0) 0 else 1
    }
    // ==================================================================================================
}
