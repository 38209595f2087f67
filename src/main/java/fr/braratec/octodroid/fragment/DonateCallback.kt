package fr.braratec.octodroid.fragment

import com.android.billingclient.api.Purchase

/**
 * Function object handed to billing code; each completed purchase is forwarded to the contributors
 * fragment.
 */
class DonateCallback(private val contributors: FragmentContributors) : ((Purchase) -> Unit) {

    /**
     * Called when a donation purchase has completed.
     *
     * @param purchase The purchase object.
     */
    override fun invoke(purchase: Purchase) {
        // Runs once per completed purchase; the fragment decides what to do with it.
        contributors.onDonateCompleted(purchase)
    }
}
