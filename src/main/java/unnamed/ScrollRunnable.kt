package unnamed

import fr.braratec.octodroid.fragment.FragmentCustomizeControls
import fr.braratec.octodroid.fragment.FragmentProfileSettings
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.home.menu.HomeMenuHelper

/**
 * The action depends on id. target must have the type cast in that id's branch, otherwise run
 * throws ClassCastException. Ids 4 and above go to the else branch.
 */
// Ids 0 to 3 were activity's, core's, lifecycle's and room's own runnables, which the served
// libraries run themselves.
class ScrollRunnable(
        private val target: Any,
        private val id: Int
) : Runnable {

    override fun run() {
        when (id) {
            5 -> {
                (target as FragmentProfileSettings).contentScroll.scrollTo(0, 0)
            }
            6 -> {
                HomeActionNavigator.openFragment(target as HomeActionHelper, FragmentCustomizeControls::class.java)
            }
            else -> {
                (target as HomeMenuHelper).activity.actions.onActionOctoPrintWebInterface()
            }
        }
    }
}
