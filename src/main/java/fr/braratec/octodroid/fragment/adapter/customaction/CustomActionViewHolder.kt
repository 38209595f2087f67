package fr.braratec.octodroid.fragment.adapter.customaction

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Base [RecyclerView.ViewHolder] of the custom actions list. Extended by child classes to map the corresponding views.
 */
abstract class CustomActionViewHolder(
    itemView: View,
) : RecyclerView.ViewHolder(itemView)
