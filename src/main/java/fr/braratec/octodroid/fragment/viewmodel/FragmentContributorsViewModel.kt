/*
 * Holds contributor groups for a tabbed screen and exposes only the selected tab's list as
 * LiveData. loadContributors fetches every group asynchronously and caches the result. Both a
 * finished load and a tab change go through postTabContributors, which posts the group matching
 * the tab. startBillingFor waits until the donation manager reports it has loaded, and only then
 * starts a purchase.
 */
package fr.braratec.octodroid.fragment.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.braratec.octodroid.api.server.printoid.model.Contributor
import fr.braratec.octodroid.api.server.printoid.model.Contributors
import fr.braratec.octodroid.api.service.printoid.ContributorsService
import fr.braratec.octodroid.billing.DonateManager
import fr.braratec.octodroid.billing.DonateTier
import fr.braratec.octodroid.fragment.adapter.contributors.model.ContributorType

internal class FragmentContributorsViewModel : ViewModel() {

    // Members.
    private var contributors: Contributors? = null
    private val mutableContributors = MutableLiveData<List<Contributor>>()
    /**
     * Posts only when the tab actually changes. Before the first load finishes nothing is cached,
     * so nothing is posted. The load then posts whichever tab is selected at that moment.
     */
    var selectedTab = ContributorType.PATREONS
        set(value) {
            val changed = value != field
            field = value
            if (changed) {
                postTabContributors(value)
            }
        }

    // Accessors.
    val contributorsLiveData: LiveData<List<Contributor>> get() = mutableContributors

    companion object {
        fun get(fragment: Fragment): FragmentContributorsViewModel {
            return ViewModelProvider(fragment).get(FragmentContributorsViewModel::class.java)
        }
    }

    /**
     * Each call registers its own observer bound to the activity's lifecycle. It ignores false
     * values. On the first true it removes itself before starting the purchase, so one call starts
     * at most one purchase.
     */
    fun startBillingFor(activity: AppCompatActivity, donateManager: DonateManager, tier: DonateTier) {
        donateManager.loaded.observe(activity, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    // Remove observer.
                    donateManager.loaded.removeObserver(this)
                    donateManager.startPurchase(activity, tier)
                }
            }
        })
    }

    fun loadContributors() {
        ContributorsService.getContributorsAsync(object : (Contributors?) -> Unit {
            override fun invoke(contributors: Contributors?) {
                // A null result is stored as well. After that, tab changes post nothing until a
                // later load returns data.
                this@FragmentContributorsViewModel.contributors = contributors
                postTabContributors(selectedTab)
            }
        })
    }

    /**
     * postValue lets this run from the service callback's thread and delivers on the main thread.
     * Contributor types other than the three listed leave the current list unchanged.
     */
    private fun postTabContributors(type: ContributorType) {
        // Update contributors.
        contributors?.let { contributors ->
            when (type) {
                ContributorType.PATREONS -> mutableContributors.postValue(contributors.patreons)
                ContributorType.DONORS -> mutableContributors.postValue(contributors.donors)
                ContributorType.TRANSLATORS -> mutableContributors.postValue(contributors.translators)
                else -> {}
            }
        }
    }
}
