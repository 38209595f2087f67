/*
 * Mirrors the icon display setting into the hub's hide-icon checkbox, so enabled display leaves it
 * unchecked.
 */
package unnamed

import fr.braratec.octodroid.hub.activity.HubActivity

class ShowIconSettingCallback(private val activity: HubActivity) : (Boolean) -> Unit
{
    override fun invoke(isIconDisplayEnabled: Boolean)
    {
        activity.binding.hubActivitySettings.cbSettingHideIcon.isChecked = !isIconDisplayEnabled
    }
}
