/*
 * Holds the icon and temperature text views of one recycler item, looked up once when the holder
 * is built so binding code can reuse them directly.
 */
package fr.braratec.octodroid.fragment.adapter.screensaver.holder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import fr.braratec.octodroid.R
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder

class TemperatureViewHolder : SimpleRecyclerViewHolder
{
    // Public
    // ====================================================================================================================
    var ivIcon: AppCompatImageView

    var tvTemperature: TextView

    // Internal and private
    // ====================================================================================================================
    internal constructor(itemView: View): super(itemView)
    {
        // The inflated itemView must contain both ids; the lookups run only here, once per holder.
        ivIcon        = itemView.findViewById(R.id.iv_icon       )
        tvTemperature = itemView.findViewById(R.id.tv_temperature)
    }
}
