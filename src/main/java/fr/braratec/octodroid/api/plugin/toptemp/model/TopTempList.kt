/*
 * Wraps TopTemp entries as a plugin model, starting with none by default.
 */
package fr.braratec.octodroid.api.plugin.toptemp.model

import fr.braratec.octodroid.api.plugin.AbstractPluginModel

data class TopTempList(
    val topTempList: List<TopTemp> = emptyList()
) : AbstractPluginModel() {

    /**
     * False for the default empty list, so an unfilled model reports unavailable.
     */
    override fun isAvailable(): Boolean =
        topTempList.isNotEmpty()
}
