/*
 * Runs the onboarding page for a tunnel connection. When the view is created, it rebuilds the LAN
 * address and a staging profile from the cached onboarding settings and asks TsdPlugin for the
 * plugin state. Either reply hides the spinner. A connection arriving through
 * TsdConnectionObserver goes to onConnectionSucceed, which writes it into the onboarding cache and
 * into the current OctoPrintProfile session, then, after a delay, rebuilds the pages for the TSD
 * choice. Anything else shows an error dialog. binding is set in onCreateView and cleared in
 * onDestroyView, so late callbacks must check it.
 */
package fr.braratec.octodroid.onboarding

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.plugin.tsd.TsdPlugin
import fr.braratec.octodroid.api.plugin.tsd.model.TsdPluginState
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.connection.tsd.TsdConnection
import fr.braratec.octodroid.connection.tsd.TsdConnectionRepository
import fr.braratec.octodroid.connection.tsd.isValid
import fr.braratec.octodroid.databinding.OnboardingPageTsdBinding
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.ThemeManager
import unnamed.ApiKeyScanClickListener
import unnamed.CameraIconClickListener
import unnamed.FrontQueueTask
import unnamed.LocalIpSearchClickListener
import unnamed.RefreshSettingsRunnable

class OnboardingFragment06Tsd : AbstractOnboardingFragment() {

    companion object {

        //
        // Private static class(es)
        //

        private class TsdConnectionObserver(private val fragment: OnboardingFragment06Tsd) : Observer<TsdConnection?> {

            /**
             * The observer removes itself before acting, so one registration handles one emitted
             * value. A non-null connection that passes isValid goes to onConnectionSucceed, and
             * anything else, null included, goes to showError.
             */
            override fun onChanged(connection: TsdConnection?) {

                // Stop listening for changes
                TsdConnectionRepository.connectionLiveData.removeObserver(this)

                if (connection != null && connection.isValid()) {
                    fragment.onConnectionSucceed(connection)
                } else {
                    fragment.showError()
                }
            }
        } // End of class
    }

    /**
     * Non-null only between onCreateView and onDestroyView. The !! uses in this class rely on
     * being called inside that window.
     */
    private var binding: OnboardingPageTsdBinding? = null

    /**
     * Holds the last state from TsdPlugin. It stays null until onPluginStateReceived runs, and an
     * error reply leaves it unchanged.
     */
    private var tsdPluginState: TsdPluginState? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        this.binding = OnboardingPageTsdBinding.inflate(inflater, container, false)
        
        val view = binding!!.root

        ThemeManager.applyTheme(requireContext(), view, AppConfig.getThemeIndex())

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSelected() {

        // Next stays hidden on this page, which advances through onConnectionSucceed instead.
        onboardingActivity.setNextButtonVisible(false)

        val lavParallax = binding!!.parallaxContent

        lavParallax.setAnimation(R.raw.lottie_onboarding_wan_anim)

        lavParallax.handler.postDelayed(RefreshSettingsRunnable(lavParallax, 5), 250L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.pbLoading.visibility = View.VISIBLE

        // Get LAN port
        var landscapePort = 0
        try {
            // A missing key gives 0, and a non-numeric value throws inside toInt and is caught to
            // 0. For example, "5000" gives 5000 and "abc" gives 0.
            landscapePort = if (settings.getString("onboarding.cache.lan_port", null) != null) settings.getString("onboarding.cache.lan_port", null)!!.toInt() else 0
        } catch (e: Exception) {
            landscapePort = 0
        }

        // Get LAN URL
        val landscapeUrl = if (!TextUtils.isEmpty(settings.getString("onboarding.cache.lan_ip", null)) && landscapePort > 0 && landscapePort != 80)
            String.format(AppConfig.getLocale(), "%s:%d", settings.getString("onboarding.cache.lan_ip", null), landscapePort)
        else
            settings.getString("onboarding.cache.lan_ip", null)

        // Build staging profile
        val profile = OctoPrintProfile.Profile(
            settings.getString("onboarding.cache.api_key", null),
            settings.getString("onboarding.cache.octoprint_login", null),
            settings.getString("onboarding.cache.octoprint_password", null)
        )

        // Try to get TSD plugin state
        Log.i("OnboardingFragment06Tsd", "tryConnectTsdPlugin with ip: $landscapeUrl")
        Log.i("OnboardingFragment06Tsd", "tryConnectTsdPlugin with stagingProfile: $profile")

        // The reply comes later, possibly after the view is gone, which is why both callbacks use
        // binding?. instead of binding!!.
        TsdPlugin(requireContext()).getPluginState(landscapeUrl, profile, object : TsdPlugin.OnTSDPluginStateListener {
            override fun onPluginStateReceived(state: TsdPluginState) {
                Log.i("OnboardingFragment06Tsd", "onPluginStateReceived: $state")
                tsdPluginState = state
                binding?.pbLoading?.visibility = View.GONE
            }

            override fun onPluginStateError() {
                Log.w("OnboardingFragment06Tsd", "onPluginStateError")
                binding?.pbLoading?.visibility = View.GONE
            }
        })

        // Register click listeners
        requireView().findViewById<View>(R.id.cv_connect_tsd).setOnClickListener(LocalIpSearchClickListener(this, 3))
        requireView().findViewById<View>(R.id.btn_tsd_read_more).setOnClickListener(CameraIconClickListener(this, 2))
        requireView().findViewById<View>(R.id.btn_tsd_pricing).setOnClickListener(ApiKeyScanClickListener(this, 5))
    }

    override fun goToBack(): Boolean {
        return true
    }

    override fun goToNext(): Boolean {
        return true
    }

    fun onConnectionSucceed(connection: TsdConnection?) {
        Log.i("OnboardingFragment06Tsd", "onConnectionSucceed: $connection")

        // Update cache
        settings.edit().putString("onboarding.cache.tsd", OctoPrintProfile.serializeTsdConnection(connection)).apply()
        // The WAN address comes from the tunnel endpoint, and its port is cached as "0". A null
        // connection stores empty strings throughout.
        settings.edit().putString("onboarding.cache.wan_ip", connection?.tunnelEndPoint ?: "").apply()
        settings.edit().putString("onboarding.cache.wan_port", "0").apply()
        settings.edit().putString("onboarding.cache.auth_login", connection?.basicAuthLogin ?: "").apply()
        settings.edit().putString("onboarding.cache.auth_password", connection?.basicAuthPassword ?: "").apply()
        // apply() updates the in-memory preferences at once, so these reads see the login and
        // password just written. auth_enabled is true only when both are non-blank.
        settings.edit()
            .putBoolean(
                "onboarding.cache.auth_enabled",
                if (!settings.getString("onboarding.cache.auth_login", null).isNullOrBlank() && !settings.getString(
                        "onboarding.cache.auth_password",
                        null
                    ).isNullOrBlank()
                )
                    true
                else
                    false
            )
            .apply()
        // SSL is enabled only when the WAN address is non-blank and basic auth was enabled just
        // above. For example, a null tunnelEndPoint stores "" and gives false.
        settings.edit()
            .putBoolean(
                "onboarding.cache.ssl_enabled",
                if (!settings.getString("onboarding.cache.wan_ip", null).isNullOrBlank() && settings.getBoolean("onboarding.cache.auth_enabled", false))
                    true
                else
                    false
            )
            .apply()

        // Apply bundle to current session
        OctoPrintProfile.setTsdConnection(connection)

        // Mirrors the cached values into the live profile with the same null-to-empty and port-0
        // rules.
        OctoPrintProfile.setWanIp(connection?.tunnelEndPoint ?: "")
        OctoPrintProfile.setWanPort(0)
        OctoPrintProfile.setEnableBasicAuth(settings.getBoolean("onboarding.cache.auth_enabled", false))
        OctoPrintProfile.setBasicAuthLogin(settings.getString("onboarding.cache.auth_login", null))
        OctoPrintProfile.setBasicAuthPassword(settings.getString("onboarding.cache.auth_password", null))

        // Reads the flag written above, so its order after the cache writes matters.
        OctoPrintProfile.setEnableSSL(settings.getBoolean("onboarding.cache.ssl_enabled", false))

        // Add some delay
        binding!!.pbLoading.visibility = View.VISIBLE

        // The spinner stays up for 2 s before the page list is rebuilt for the TSD choice. The
        // callback does nothing once onDestroyView has set binding to null.
        Handler(Looper.getMainLooper()).postDelayed({
            val binding = binding ?: return@postDelayed
            binding.pbLoading.visibility = View.GONE

            // Update pages
            onboardingActivity.buildPages(OnboardingActivity.PublicConnectionChoice.TSD, false)

            // Go to next page
            navigateToNextPageDelayed()
        }, 2000L)
    }

    /**
     * Hands the page to FrontQueueTask after 250 ms on the fragment's handler, once the pages have
     * been rebuilt.
     */
    private fun navigateToNextPageDelayed() {
        handler.postDelayed(FrontQueueTask(this, 7), 250L)
    }

    /**
     * The dialog has only an OK button with no listener, so dismissing it retries nothing and
     * leaves the page as it was.
     */
    fun showError() {
        val builder = AlertDialog.Builder(requireContext(), ThemeManager.getAlertDialogTheme())

        // Insert content
        builder.setTitle(R.string.onboarding_public_tsd_error_title)
        builder.setMessage(R.string.onboarding_public_tsd_error_message)

        // Insert buttons
        builder.setPositiveButton(R.string.ok, null)

        // Make alert visible
        builder.create().show()
    }
}
