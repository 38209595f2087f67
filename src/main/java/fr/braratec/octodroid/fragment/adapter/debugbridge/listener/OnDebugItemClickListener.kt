/*
 * Callback contract: the receiver gets the chosen debug entry and the image view that was tapped.
 */
package fr.braratec.octodroid.fragment.adapter.debugbridge.listener

import fr.braratec.octodroid.fragment.adapter.debugbridge.model.DebugApiItem
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView

interface OnDebugItemClickListener
{

  fun onDebugItemClicked(debugItem: DebugApiItem, button: BorderImageView)

}
