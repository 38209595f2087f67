package fr.braratec.octodroid.onboarding

import androidx.lifecycle.Observer
import fr.braratec.octodroid.connection.tsd.TsdConnection
import fr.braratec.octodroid.connection.tsd.TsdConnectionRepository
import fr.braratec.octodroid.connection.tsd.isValid

/**
 * Waits for the result of the connection to The Spaghetti Detective started from the onboarding
 * page. Fires once: it removes itself on the first value. Only a valid connection is applied; a
 * missing or invalid one ends in the page's error dialog.
 */
class OnboardingFragment06TsdObserver(private val fragment: OnboardingFragment06Tsd) : Observer<TsdConnection?> {

    override fun onChanged(connection: TsdConnection?) {
        TsdConnectionRepository.connectionLiveData.removeObserver(this)

        if (connection != null && connection.isValid()) {
            fragment.onConnectionSucceed(connection)
        } else {
            fragment.showError()
        }
    }
}
