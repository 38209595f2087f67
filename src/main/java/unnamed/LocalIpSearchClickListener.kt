/*
 * Runs one of six click actions chosen by kind, and each action casts target to its own screen
 * type. The actions are setting a plugin's paused duration, toggling hub messages, searching for a
 * LAN address, starting a connection, opening the FAQ page and starting a tier-one donation. Every
 * kind above 4 falls through to the donation branch.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.HapticFeedbackConstants
import android.view.View
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.billing.DonateTier
import fr.braratec.octodroid.connection.tsd.TsdConnectionHandler
import fr.braratec.octodroid.connection.tsd.TsdConnectionRepository
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.hub.activity.HubActivity
import fr.braratec.octodroid.onboarding.OnboardingFragment03LocalIp
import fr.braratec.octodroid.onboarding.OnboardingFragment06Tsd
import fr.braratec.octodroid.onboarding.OnboardingFragment06TsdObserver
import fr.braratec.octodroid.tool.LanIpSearchTool
import fr.braratec.octodroid.tutorial.TutoFragmentWebSite
import fr.braratec.octodroid.ui.dialog.fragment.DonateDialogFragment

// One listener shared by several screens; [kind] selects which action runs on [target].
class LocalIpSearchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                target as FragmentPluginPrintoid

                // Loading is switched on before the request is sent.
                target.setLoading(true)

                // A duration of 0 is sent together with a callback bound to the same fragment.
                target.plugin.setPrinterPausedDuration(0, PrinterPausedDurationListener(target, 0))
            }
            1 -> {
                target as HubActivity
                target.vibration!!.normal()
                target.toggleMessages()
                // Also records that the onboarding message should not be shown again.
                Printoid.getHubManager().setShowOnboardingMessage(false)
            }
            2 -> {
                target as OnboardingFragment03LocalIp
                target.vibration!!.normal()
                LanIpSearchTool.searchLanIp(target.requireContext(), target)
            }
            3 -> {
                target as OnboardingFragment06Tsd

                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                // The connection starts first and its state is then observed through the shared
                // LiveData. The observer is tied to the view lifecycle, so it is removed when the
                // view is destroyed.
                TsdConnectionHandler(target.requireContext()).startConnection()

                TsdConnectionRepository.connectionLiveData.observe(target.viewLifecycleOwner, OnboardingFragment06TsdObserver(target))
            }
            4 -> {
                target as TutoFragmentWebSite
                // The FAQ address comes from a string resource and opens in whatever app handles
                // ACTION_VIEW.
                target.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target.getString(R.string.printoid_web_site_faq))))
            }
            else -> {
                target as DonateDialogFragment
                target.startDonation(DonateTier.TIER_1)
            }
        }
    }
}
