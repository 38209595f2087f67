/*
 * Handles a click on a RecyclerView row for one of two adapters, with the payload being the row's
 * item. Action 0 opens the selected plugin's page in a custom tab. Any other action hands the item
 * to CustomActionAdapter.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import fr.braratec.octodroid.api.plugin.Plugins
import fr.braratec.octodroid.fragment.FragmentPlugins
import fr.braratec.octodroid.fragment.adapter.customaction.CustomActionAdapter
import fr.braratec.octodroid.fragment.adapter.customaction.CustomActionItem
import fr.braratec.octodroid.ui.CustomTabHandler

class PluginItemClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val payload: Any,
    val action: Int,
) : View.OnClickListener {

    /**
     * {@inheritDoc}
     */
    override fun onClick(view: View) {

        when (action) {

            0    -> {

                (adapter as FragmentPlugins.PluginsAdapter).let {

                    /* Hold */

                    val fragmentPlugins     = it.fragmentPlugins
                    // The payload must match the adapter type, otherwise the cast throws.
                    val selectedPlugin      = payload as Plugins

                    /* Open link */

                    fragmentPlugins.apply {

                        // Vibrate.
                        vibration.normal()

                        // Open in custom tab.
                        CustomTabHandler.startCustomTab(requireContext(), selectedPlugin.getUrl(homeActivity))
                    }
                }
            }

            else -> {
                (adapter as CustomActionAdapter).let {
                    // Item handling stays inside the adapter.
                    it.onItemClicked(payload as CustomActionItem)
                }
            }
        }
    }
}
