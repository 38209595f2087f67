/*
 * Handles a single update from the repository's connection LiveData and passes it to the
 * onboarding page. A non-null connection whose success flag is set goes to onConnectionSucceed,
 * and anything else goes to showError.
 */
package fr.braratec.octodroid.onboarding

import androidx.lifecycle.Observer
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnection
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnectionRepository

class OctoEverywhereConnectionObserver internal constructor(private val fragment: OnboardingFragment06OctoEverywhere) : Observer<OctoEverywhereConnection?> {

    // region Observer implementation
    override fun onChanged(connection: OctoEverywhereConnection?) {
        // Remove this observer from future updates.
        OctoEverywhereConnectionRepository.connectionLiveData.removeObserver(this)

        // Check if connection was succeed
        val succeed = connection != null && connection.success
        // A null connection counts as a failure in the same way as an unsuccessful one.
        if (succeed) {
            fragment.onConnectionSucceed(connection)
        } else {
            fragment.showError()
        }
    }
    //endregion
}
