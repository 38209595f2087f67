package fr.braratec.octodroid.hub.view

import unnamed.ZHeightUpdater

/**
 * Updates of a hub profile card made on its UI thread.
 */
object HubProfileCardUpdates {

    /** The printer reported a new Z height: the card shows it. */
    fun onZEventReceived(card: HubProfileCardView, newZ: Float) {
        ZHeightUpdater(card, newZ).run()
    }
}
