/*
 * Receives a new contributor list, puts it into the fragment's adapter together with the view
 * model's selected tab, redraws the whole list and scrolls back to the top. A null list is only
 * logged.
 */
package unnamed

import androidx.lifecycle.Observer
import fr.braratec.octodroid.api.server.printoid.model.Contributor
import fr.braratec.octodroid.fragment.FragmentContributors
import fr.braratec.octodroid.tool.Log

class ContributorsObserver(
    private val fragment: FragmentContributors
) : Observer<List<Contributor>?> {
    override fun onChanged(contributors: List<Contributor>?) {
        Log.i("FragmentContributors", "onContributorsLoaded.contributors: $contributors")
        if (contributors != null) {
            val selectedTab = fragment.viewModel.selectedTab
            fragment.adapter.let {
                // The tab type is set before the data and the redraw, so rows are rebound with the
                // type that matches the new list.
                it.type = selectedTab
                it.contributors = contributors
                it.notifyDataSetChanged()
            }
            // binding!! throws if the fragment's view has been destroyed while the observer is
            // still active.
            fragment.binding!!.rcvContributors.smoothScrollToPosition(0)
        }
    }
}
