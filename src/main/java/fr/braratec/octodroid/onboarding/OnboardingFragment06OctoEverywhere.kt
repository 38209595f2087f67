/*
 * Onboarding page that, once its view exists, shows a spinner and asks the plugin for its state.
 * The request uses a LAN address and staging credentials rebuilt from cached onboarding settings.
 * A reply fills pluginState, and either outcome hides the spinner. When
 * OctoEverywhereConnectionObserver reports success, onConnectionSucceed copies the connection into
 * both the cached settings and OctoPrintProfile. Two seconds later it rebuilds the onboarding
 * pages and moves on; a failure only shows an error dialog. binding is set only between
 * onCreateView and onDestroyView, so every binding!! here assumes the view is still alive.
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
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.plugin.octoeverywhere.OctoEverywherePlugin
import fr.braratec.octodroid.api.plugin.octoeverywhere.model.OctoEverywherePluginState
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.connection.octoeverywhere.OctoEverywhereConnection
import fr.braratec.octodroid.databinding.OnboardingPageOctoeverywhereBinding
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.ThemeManager
import unnamed.ClearGcodeClickListener
import unnamed.DeleteClickListener
import unnamed.MoveClickListener
import unnamed.PageNavigationRunnable
import unnamed.StreamingReadyRunnable

class OnboardingFragment06OctoEverywhere : AbstractOnboardingFragment() {

    // region Instance variables
    private var binding: OnboardingPageOctoeverywhereBinding? = null
    //endregion


    // region Life cycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // From here until onDestroyView, binding is non-null; outside that window the !! accesses
        // throw.
        binding = OnboardingPageOctoeverywhereBinding.inflate(inflater, container, false)

        ThemeManager.applyTheme(requireContext(), binding!!.root, AppConfig.getThemeIndex())

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment itself lives
        // on, which is why the delayed and asynchronous callbacks check it for null.
        binding = null
    }
    //endregion


    // region Page lifecycle
    override fun onSelected() {
        // This page hides the Next button, so moving forward goes through
        // navigateToNextPageDelayed after a successful connection.
        onboardingActivity.setNextButtonVisible(false)

        val parallaxContent = binding!!.parallaxContent
        parallaxContent.setAnimation(R.raw.lottie_start_anim)
        // The view's own handler is used, which requires the view to be attached, since
        // View.getHandler returns null otherwise.
        parallaxContent.handler.postDelayed(StreamingReadyRunnable(parallaxContent, 4), 250)
    }
    //endregion


    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. Show loading spinner
        binding!!.pbLoading.visibility = View.VISIBLE

        // 2. Grab cached LAN info
        val port = try {
            // A missing key yields null, so !! throws, and the catch turns that, like a
            // non-numeric value, into 0.
            settings.getString("onboarding.cache.lan_port", null)!!.toInt()
        } catch (ignored: Exception) {
            0
        }

        val lanIp: String? = if (!TextUtils.isEmpty(settings.getString("onboarding.cache.lan_ip", null)) && port > 0 && port != 80) {
            String.format(AppConfig.getLocale(), "%s:%d", settings.getString("onboarding.cache.lan_ip", null), port)
        } else {
            settings.getString("onboarding.cache.lan_ip", null)
        }

        // Built from the cached api_key, octoprint_login and octoprint_password entries, any of
        // which may be null.
        val stagingProfile = OctoPrintProfile.Profile(
                settings.getString("onboarding.cache.api_key", null),
                settings.getString("onboarding.cache.octoprint_login", null),
                settings.getString("onboarding.cache.octoprint_password", null)
        )

        // 3. Try to connect to the OctoEverywhere plugin
        Log.i(TAG, "tryConnectOctoEverywherePlugin with ip: $lanIp")
        Log.i(TAG, "tryConnectOctoEverywherePlugin with stagingProfile: $stagingProfile")

        val octoEverywherePlugin = OctoEverywherePlugin(requireContext())
        // Both callbacks hide the spinner, but only a received state sets pluginState, so it stays
        // null after an error or until a reply arrives.
        octoEverywherePlugin.getPluginState(lanIp, stagingProfile, object : OctoEverywherePlugin.OnOctoEverywherePluginStateListener {
            override fun onPluginStateError() {
                Log.w(TAG, "onPluginStateError")
                // The callback may run after the view is destroyed, so the binding may be null.
                binding?.pbLoading?.visibility = View.GONE
            }

            override fun onPluginStateReceived(state: OctoEverywherePluginState) {
                Log.i(TAG, "onPluginStateReceived: $state")
                pluginState = state
                binding?.pbLoading?.visibility = View.GONE
            }
        })

        // Connect OctoEverywhere
        var btn = requireView().findViewById<View>(R.id.cv_connect_octoeverywhere)
        btn.setOnClickListener(MoveClickListener(this, 2))

        // Read more
        btn = requireView().findViewById(R.id.btn_octoeverwhere_read_more)
        btn.setOnClickListener(ClearGcodeClickListener(this, 7))

        // Pricing
        btn = requireView().findViewById(R.id.btn_octoeverwhere_pricing)
        btn.setOnClickListener(DeleteClickListener(this, 7))
    }
    //endregion


    // region Bottom bar
    override fun goToBack(): Boolean {
        return true
    }

    override fun goToNext(): Boolean {
        return true
    }
    //endregion


    // region Instance variables
    var pluginState: OctoEverywherePluginState? = null
    //endregion


    // region callbacks
    fun onConnectionSucceed(connection: OctoEverywhereConnection?) {
        // The observer calls this only for a non-null successful connection, but the parameter
        // stays nullable, so each field below falls back to an empty string.
        Log.i(TAG, "onConnectionSucceed: ${connection?.url}")
        // 1. Save data to settings
        settings.edit().putString("onboarding.cache.octoeverywhere", OctoPrintProfile.serializeOctoEverywhereConnection(connection)).apply()
        // The WAN address is the connection url, and the port is cached as the string "0".
        settings.edit().putString("onboarding.cache.wan_ip", connection?.url ?: "").apply()
        settings.edit().putString("onboarding.cache.wan_port", 0.toString()).apply()
        settings.edit().putString("onboarding.cache.auth_login", connection?.authBasicHttpUser ?: "").apply()
        settings.edit().putString("onboarding.cache.auth_password", connection?.authBasicHttpPassword ?: "").apply()
        // auth_enabled is true only when both the login and password just written are non-blank.
        // It reads them back from settings, relying on apply() updating the in-memory preferences
        // immediately.
        settings.edit().putBoolean("onboarding.cache.auth_enabled", !settings.getString("onboarding.cache.auth_login", null).isNullOrBlank() && !settings.getString("onboarding.cache.auth_password", null).isNullOrBlank()).apply()
        // SSL is derived rather than taken from the connection: it needs a non-blank url and
        // auth_enabled. A connection with a url but no basic-auth credentials therefore leaves SSL
        // off.
        settings.edit().putBoolean("onboarding.cache.ssl_enabled", !settings.getString("onboarding.cache.wan_ip", null).isNullOrBlank() && settings.getBoolean("onboarding.cache.auth_enabled", false)).apply()

        // 2. Set the settings directly into OctoPrintProfile
        OctoPrintProfile.setOctoEverywhereConnection(connection)
        // The profile receives the same values that were just cached, so the auth and SSL flags
        // are read back from settings rather than recomputed.
        OctoPrintProfile.setWanIp(connection?.url ?: "")
        OctoPrintProfile.setWanPort(0)
        OctoPrintProfile.setEnableBasicAuth(settings.getBoolean("onboarding.cache.auth_enabled", false))
        OctoPrintProfile.setBasicAuthLogin(settings.getString("onboarding.cache.auth_login", null))
        OctoPrintProfile.setBasicAuthPassword(settings.getString("onboarding.cache.auth_password", null))
        OctoPrintProfile.setEnableSSL(settings.getBoolean("onboarding.cache.ssl_enabled", false))

        // 3. Show spinner
        binding!!.pbLoading.visibility = View.VISIBLE
        // The spinner stays visible for 2000 ms before the pages are rebuilt; nothing is done
        // if the view was destroyed in the meantime.
        Handler(Looper.getMainLooper()).postDelayed({
            val currentBinding = binding ?: return@postDelayed
            // The second argument passed to buildPages below is true when no basic auth was found.
            currentBinding.pbLoading.visibility = View.GONE

            // 4. Build pages
            onboardingActivity.buildPages(OnboardingActivity.PublicConnectionChoice.OCTOEVERYWHERE, !settings.getBoolean("onboarding.cache.auth_enabled", false))

            // 5. Go to the next page
            navigateToNextPageDelayed()
        }, 2000)
    }

    fun showError() {
        // requireContext() throws IllegalStateException if this runs after the fragment is
        // detached.
        val builder = AlertDialog.Builder(requireContext(), ThemeManager.getAlertDialogTheme())
        builder.setTitle(R.string.onboarding_public_octoeverywhere_error_title)
        builder.setMessage(R.string.onboarding_public_octoeverywhere_error_message)
        // A null listener means OK simply dismisses the dialog.
        builder.setPositiveButton(R.string.ok, null)
        builder.create().show()
    }
    //endregion


    // region Others
    private fun navigateToNextPageDelayed() {
        // This uses the inherited handler property with a 250 ms delay, unlike the main-looper
        // Handler created in onConnectionSucceed.
        handler.postDelayed(PageNavigationRunnable(this, 4), 250)
    }
    //endregion


    companion object {
        // region Constants
        private const val TAG = "OnboardingFragment06Oct"
        //endregion
    }
}
