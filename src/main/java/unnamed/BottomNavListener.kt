/*
 * Adapts one untyped target to four callback interfaces: a timelapse fetch, a bottom navigation
 * tab choice, a command result and shared-element readiness. The fetch path copies and sorts the
 * received list, then posts UI work only when the sorted copy differs from the fragment's current
 * list.
 */
package unnamed

import android.view.MenuItem
import androidx.core.app.SharedElementCallback
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Timelapses
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener
import fr.braratec.octodroid.config.enumeration.SortMethod
import fr.braratec.octodroid.fragment.FragmentContributors
import fr.braratec.octodroid.fragment.FragmentTimelapse
import fr.braratec.octodroid.fragment.adapter.contributors.model.ContributorType
import fr.braratec.octodroid.tool.ListTool
import fr.braratec.octodroid.tool.SortTool

/**
 * One object serving several callbacks; each method casts target to the type it needs, and a
 * mismatch throws.
 */
// Firebase's app check token handler, which this class also served, is the served library's own.
class BottomNavListener(private val target: Any) : SharedElementCallback.OnSharedElementsReadyListener, OnResultListener, BottomNavigationView.OnNavigationItemSelectedListener, OnFetchListener<Timelapses> {

    override fun onFetched(success: Boolean, response: RichResponse<Timelapses>) {
        target as FragmentTimelapse

        // A failed fetch changes nothing; only a successful response is read.
        if (success) {
            // Copied into a new list so the sorting below leaves the response's own list
            // untouched.
            val copy = ArrayList((response.returnedObject as Timelapses).getTimelapses())

            if (target.activity != null) {
                target.activity!!.runOnUiThread(HubIconHideListener(target, 6))
            }

            // The stored preference is an ordinal into SortMethod.values() and defaults to
            // ALPHABETICAL when unset; preferences must be non-null here.
            val sortMethod = SortMethod.values()[target.preferences!!.getInt("timelapses-sort-method-id", SortMethod.ALPHABETICAL.ordinal)]

            SortTool.sort(sortMethod, copy)
            // Both lists are sorted the same way so the comparison below sees them in matching
            // order.
            SortTool.sort(sortMethod, target.timelapses)

            // UI work is posted only when the fetched content differs and the fragment still has
            // an activity.
            if (!ListTool.isSameList(target.timelapses, copy) && target.activity != null) {
                target.activity!!.runOnUiThread(SnapshotBitmapSender(4, target, copy))
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        target as FragmentContributors

        // An unrecognised item id returns false, which tells BottomNavigationView not to show that
        // item as selected.
        when (item.itemId) {
            R.id.tab_donors -> target.viewModel.selectedTab = ContributorType.DONORS
            R.id.tab_patreons -> target.viewModel.selectedTab = ContributorType.PATREONS
            R.id.tab_translators -> target.viewModel.selectedTab = ContributorType.TRANSLATORS
            else -> return false
        }

        return true
    }

    override fun onResult(response: Response?) {
        target as PrintoidPlugin.OnCommandListener

        // A null response counts as a failure, the same as an unsuccessful one.
        if (response != null && response.isSuccess) {
            target.onSuccess()
        }
        else {
            target.onFailure()
        }
    }

    override fun onSharedElementsReady() {
        (target as android.app.SharedElementCallback.OnSharedElementsReadyListener).onSharedElementsReady()
    }
}
