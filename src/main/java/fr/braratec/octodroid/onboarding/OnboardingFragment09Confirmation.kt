/*
 * Shows a read-only summary of the printer connection settings gathered during onboarding, then
 * writes the cached values into OctoPrintProfile when the user moves forward. populateFields fills
 * each disabled field from OctoPrintProfile first and falls back to the matching
 * "onboarding.cache.*" setting, then decides which rows are visible. It runs when the view is
 * created and again each time the page is selected. goToNext copies every cached value that exists
 * into the profile, turning port strings into Int. The binding exists only between onCreateView
 * and onDestroyView, and both populateFields and onSelected dereference it with !!, so they must
 * run inside that window.
 */
package fr.braratec.octodroid.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.connection.octoeverywhere.isValid as isOctoEverywhereValid
import fr.braratec.octodroid.connection.tsd.isValid as isTsdValid
import fr.braratec.octodroid.databinding.OnboardingPageConfirmationBinding
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.ThemeManager


/**
 * Confirmation page of the onboarding flow; settings is used throughout as the store for the
 * onboarding cache keys.
 */
class OnboardingFragment09Confirmation : AbstractOnboardingFragment() {

    /**
     * Holds the view binding and is set to null in onDestroyView, so the fragment does not keep
     * the view hierarchy after it is torn down.
     */
    private var binding: OnboardingPageConfirmationBinding? = null

    private fun populateFields() {
        // Throws NullPointerException if this runs before onCreateView or after onDestroyView.
        val binding = binding!!

        // Regular OP profile configuration
        binding.edtProfileName.apply {
            // The profile value wins over the cached one. If neither exists, setText is skipped
            // and the field keeps its previous text, which matters because this method runs more
            // than once.
            var newText: String? = null

            if (!OctoPrintProfile.getServerName().isNullOrEmpty()) {
                newText = OctoPrintProfile.getServerName()
            } else if (!isSettingEmpty("onboarding.cache.profile_name", null)) {
                // isSettingEmpty has already confirmed that this value is non-null and non-empty.
                newText = settings.getString("onboarding.cache.profile_name", null)
            }

            if (newText != null) {
                setText(newText)
            }

            // Every field on this page is disabled, so the page only displays values and never
            // edits them.
            isEnabled = false
        }

        // Profile picture
        val profileImage = OctoPrintProfile.getImageThumbnail()

        if (profileImage != null) {
            binding.ivProfileImage.setImageBitmap(profileImage)
        } else {
            val thumbnail = OctoPrintProfile.getImageThumbnail()
            if (thumbnail != null) {
                binding.ivProfileImage.setImageBitmap(thumbnail)
            } else {
                // When no thumbnail is available, the ic_close drawable is shown instead.
                binding.ivProfileImage.setImageResource(R.drawable.ic_close)
            }
        }

        // Local IP
        binding.edtLocalIp.apply {
            var newText: String? = null

            if (!OctoPrintProfile.getLanIp().isNullOrEmpty()) {
                newText = OctoPrintProfile.getLanIp()
            } else if (!isSettingEmpty("onboarding.cache.lan_ip", null)) {
                newText = settings.getString("onboarding.cache.lan_ip", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // Local port
        binding.edtLocalPort.apply {
            var newText: String? = null

            // A port of zero or less counts as unset. For example, a profile port of 0 with a
            // cached "5000" shows 5000.
            if (OctoPrintProfile.getLanPort() > 0) {
                newText = OctoPrintProfile.getLanPort().toString()
            } else if (!isSettingEmpty("onboarding.cache.lan_port", null)) {
                newText = settings.getString("onboarding.cache.lan_port", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // The row shows only when the profile has a positive LAN port and the cache also holds
        // one. If only one source has a port, the field gets its text but stays hidden.
        binding.tilLocalPort.visibility = if (OctoPrintProfile.getLanPort() > 0 && !isSettingEmpty("onboarding.cache.lan_port", null)) View.VISIBLE else View.GONE

        // Public (remote) IP
        binding.edtPublicIp.apply {
            var newText: String? = null

            if (!OctoPrintProfile.getWanIp().isNullOrEmpty()) {
                newText = OctoPrintProfile.getWanIp()
            } else if (!isSettingEmpty("onboarding.cache.wan_ip", null)) {
                newText = settings.getString("onboarding.cache.wan_ip", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // Public (remote) port
        binding.edtPublicPort.apply {
            var newText: String? = null

            if (OctoPrintProfile.getWanPort() > 0) {
                newText = OctoPrintProfile.getWanPort().toString()
            } else if (!isSettingEmpty("onboarding.cache.wan_port", null)) {
                newText = settings.getString("onboarding.cache.wan_port", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // This follows the same rule as the LAN port row: both the profile WAN port and the cached
        // WAN port must be present for the row to be visible.
        binding.tilPublicPort.visibility = if (OctoPrintProfile.getWanPort() > 0 && !isSettingEmpty("onboarding.cache.wan_port", null)) View.VISIBLE else View.GONE

        // API Key
        binding.edtApiKey.apply {
            var newText: String? = null

            if (!OctoPrintProfile.getApiKey().isNullOrEmpty()) {
                newText = OctoPrintProfile.getApiKey()
            } else if (!isSettingEmpty("onboarding.cache.api_key", null)) {
                newText = settings.getString("onboarding.cache.api_key", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // OctoPrint Login
        val isConfigLogin = (!OctoPrintProfile.getOctoprintLogin().isNullOrEmpty() && !OctoPrintProfile.getOctoprintPassword().isNullOrEmpty()) ||
                (!isSettingEmpty("onboarding.cache.octoprint_login", null) && !isSettingEmpty("onboarding.cache.octoprint_password", null))
        // The login and password rows share this flag. Both appear only when one source holds a
        // complete login and password pair; a login with no password hides both rows.
        binding.tilCredentialsLogin.visibility = if (isConfigLogin) View.VISIBLE else View.GONE

        binding.edtCredentialsLogin.apply {
            var newText: String? = null

            if (!OctoPrintProfile.getOctoprintLogin().isNullOrEmpty()) {
                newText = OctoPrintProfile.getOctoprintLogin()
            } else if (!isSettingEmpty("onboarding.cache.octoprint_login", null)) {
                newText = settings.getString("onboarding.cache.octoprint_login", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // OctoPrint Password
        binding.tilCredentialsPwd.visibility = if (isConfigLogin) View.VISIBLE else View.GONE

        binding.edtCredentialsPwd.apply {
            var newText: String? = null

            if (!OctoPrintProfile.getOctoprintPassword().isNullOrEmpty()) {
                newText = OctoPrintProfile.getOctoprintPassword()
            } else if (!isSettingEmpty("onboarding.cache.octoprint_password", null)) {
                newText = settings.getString("onboarding.cache.octoprint_password", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // Enabled Basic auth.
        binding.swEnableBasicAuth.apply {
            // The switch is on if either the profile or the cached auth_enabled flag enables basic
            // auth.
            isChecked = OctoPrintProfile.isEnableBasicAuth() || isAuthEnabled()
            isEnabled = false
        }

        binding.vgEnableBasicAuth.visibility = if (OctoPrintProfile.isEnableBasicAuth() || isAuthEnabled()) View.VISIBLE else View.GONE

        // Basic Auth login
        val isConfigBasicAuth = (OctoPrintProfile.isEnableBasicAuth() && !OctoPrintProfile.getBasicAuthLogin().isNullOrEmpty()) ||
                (isAuthEnabled() && !isSettingEmpty("onboarding.cache.auth_login", null))
        // Each source must supply both the flag and the login: the profile flag with the profile
        // login, or the cached flag with the cached login. A cached login paired with only the
        // profile flag keeps the row hidden.
        binding.tilBasicAuthLogin.visibility = if (isConfigBasicAuth) View.VISIBLE else View.GONE

        binding.edtBasicAuthLogin.apply {
            var newText: String? = null

            if (!OctoPrintProfile.getBasicAuthLogin().isNullOrEmpty()) {
                newText = OctoPrintProfile.getBasicAuthLogin()
            } else if (!isSettingEmpty("onboarding.cache.auth_login", null)) {
                newText = settings.getString("onboarding.cache.auth_login", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // Basic Auth Password
        binding.tilBasicAuthPwd.visibility = if ((OctoPrintProfile.isEnableBasicAuth() && !OctoPrintProfile.getBasicAuthPassword().isNullOrEmpty()) || (isAuthEnabled() && !isSettingEmpty("onboarding.cache.auth_password", null))) View.VISIBLE else View.GONE

        binding.edtBasicAuthPwd.apply {
            var newText: String? = null

            if (!OctoPrintProfile.getBasicAuthPassword().isNullOrEmpty()) {
                newText = OctoPrintProfile.getBasicAuthPassword()
            } else if (!isSettingEmpty("onboarding.cache.auth_password", null)) {
                newText = settings.getString("onboarding.cache.auth_password", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // Enabled HTTPS
        binding.swEnableHttps.apply {
            // The cached SSL flag is a boolean setting, not a string, and it defaults to false
            // when absent.
            isChecked = OctoPrintProfile.isEnableSSL() || settings.getBoolean("onboarding.cache.ssl_enabled", false)
            isEnabled = false
        }

        binding.vgEnableHttps.visibility = if (OctoPrintProfile.isEnableSSL() || settings.getBoolean("onboarding.cache.ssl_enabled", false)) View.VISIBLE else View.GONE

        // SSH Login
        binding.edtSshLogin.apply {
            var newText: String? = null

            if (!OctoPrintProfile.getSshLogin().isNullOrEmpty()) {
                newText = OctoPrintProfile.getSshLogin()
            } else if (!isSettingEmpty("onboarding.cache.ssh_login", null)) {
                newText = settings.getString("onboarding.cache.ssh_login", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // The SSH login row needs a non-empty value in both the profile and the cache, the same
        // rule the port rows use.
        binding.tilSshLogin.visibility = if (!OctoPrintProfile.getSshLogin().isNullOrEmpty() && !isSettingEmpty("onboarding.cache.ssh_login", null)) View.VISIBLE else View.GONE

        // SSH Password
        binding.edtSshPwd.apply {
            var newText: String? = null

            if (!OctoPrintProfile.getSshPassword().isNullOrEmpty()) {
                newText = OctoPrintProfile.getSshPassword()
            } else if (!isSettingEmpty("onboarding.cache.ssh_password", null)) {
                newText = settings.getString("onboarding.cache.ssh_password", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        binding.tilSshPwd.visibility = if (!OctoPrintProfile.getSshPassword().isNullOrEmpty() && !isSettingEmpty("onboarding.cache.ssh_password", null)) View.VISIBLE else View.GONE

        // SSH Port
        binding.edtSshPort.apply {
            var newText: String? = null

            // Port 22 is treated as unset, just like zero. A profile port of 22 with a cached
            // "2222" shows 2222; a profile port of 22 with no cached port leaves the field
            // unchanged.
            if (OctoPrintProfile.getSshPort() > 0 && OctoPrintProfile.getSshPort() != 22) {
                newText = OctoPrintProfile.getSshPort().toString()
            } else if (!isSettingEmpty("onboarding.cache.ssh_port", null)) {
                newText = settings.getString("onboarding.cache.ssh_port", null)
            }

            if (newText != null) {
                setText(newText)
            }

            isEnabled = false
        }

        // Unlike the other rows, this is shown when either the profile or the cache holds an SSH
        // port, so a cached port shows the row along with the field's text.
        binding.tilSshPort.visibility = if ((OctoPrintProfile.getSshPort() > 0 && OctoPrintProfile.getSshPort() != 22) || !isSettingEmpty("onboarding.cache.ssh_port", null)) View.VISIBLE else View.GONE

        // OctoEverywhere configuration
        val oeConnection = OctoPrintProfile.getOctoEverywhereConnection(settings.getString("onboarding.cache.octoeverywhere", null))

        // This check must come after the visibility assignments above, because a valid
        // OctoEverywhere connection overrides them and hides the basic auth and public address
        // rows. The connection is looked up with the cached octoeverywhere string as input. This
        // card is only ever set to VISIBLE, never GONE, so once shown it stays visible on later
        // calls.
        if (oeConnection != null && oeConnection.isOctoEverywhereValid()) {
            binding.cvOctoeverywhere.visibility = View.VISIBLE

            binding.vgEnableBasicAuth.visibility = View.GONE

            binding.tilBasicAuthLogin.visibility = View.GONE
            binding.tilBasicAuthPwd.visibility = View.GONE

            binding.tilPublicIp.visibility = View.GONE
            binding.tilPublicPort.visibility = View.GONE
        } else {
            // TSD configuration
            val tsdConnection = OctoPrintProfile.getTsdConnection(settings.getString("onboarding.cache.tsd", null))

            // TSD is considered only when there is no valid OctoEverywhere connection, so
            // OctoEverywhere takes precedence. Like the OctoEverywhere card, this card is never
            // hidden again once shown.
            if (tsdConnection != null && tsdConnection.isTsdValid()) {
                binding.cvTsd.visibility = View.VISIBLE

                binding.vgEnableBasicAuth.visibility = View.GONE

                binding.tilBasicAuthLogin.visibility = View.GONE
                binding.tilBasicAuthPwd.visibility = View.GONE

                binding.tilPublicIp.visibility = View.GONE
                binding.tilPublicPort.visibility = View.GONE
            }
        }
    }

    /*-----------------*
     * Event listeners *
     *-----------------*/
    override fun goToBack(): Boolean {
        // Returns true unconditionally, and nothing is saved when going back.
        return true
    }

    /**
     * Each string is written only when its cache key holds a value. An absent key leaves the
     * profile field untouched, but a stored empty string overwrites it. Returns true once all
     * writes are done.
     */
    override fun goToNext(): Boolean {
        // Regular OP profile configuration
        settings.getString("onboarding.cache.profile_name", null)?.let {
            OctoPrintProfile.setServerName(it)
        }

        settings.getString("onboarding.cache.lan_ip", null)?.let {
            OctoPrintProfile.setLanIp(it)
        }

        settings.getString("onboarding.cache.lan_port", null)?.let {
            // Parses the port string: "8080" becomes 8080, while "abc", "" or a value too large
            // for Int throws and is stored as 0. No range check is applied, so "99999" is stored
            // as-is.
            val value = try {
                it.toInt()
            } catch (_: Exception) {
                0
            }
            OctoPrintProfile.setLanPort(value)
        }

        settings.getString("onboarding.cache.wan_ip", null)?.let {
            OctoPrintProfile.setWanIp(it)
        }

        settings.getString("onboarding.cache.wan_port", null)?.let {
            val value = try {
                it.toInt()
            } catch (_: Exception) {
                0
            }
            OctoPrintProfile.setWanPort(value)
        }

        settings.getString("onboarding.cache.api_key", null)?.let {
            OctoPrintProfile.setApiKey(it)
        }

        settings.getString("onboarding.cache.octoprint_login", null)?.let {
            OctoPrintProfile.setOctoprintLogin(it)
        }

        settings.getString("onboarding.cache.octoprint_password", null)?.let {
            OctoPrintProfile.setOctoPrintPassword(it)
        }

        // Unlike the string fields, this flag is always written. If the cached auth_enabled flag
        // is absent, the profile's basic auth is turned off.
        OctoPrintProfile.setEnableBasicAuth(isAuthEnabled())

        settings.getString("onboarding.cache.auth_login", null)?.let {
            OctoPrintProfile.setBasicAuthLogin(it)
        }

        settings.getString("onboarding.cache.auth_password", null)?.let {
            OctoPrintProfile.setBasicAuthPassword(it)
        }

        // This flag is also always written, so a missing ssl_enabled key sets SSL to false in the
        // profile.
        OctoPrintProfile.setEnableSSL(settings.getBoolean("onboarding.cache.ssl_enabled", false))

        settings.getString("onboarding.cache.ssh_login", null)?.let {
            OctoPrintProfile.setSshLogin(it)
        }

        settings.getString("onboarding.cache.ssh_password", null)?.let {
            OctoPrintProfile.setSshPassword(it)
        }

        // A cached "22" is stored as 22, which populateFields then treats as unset when it
        // displays the SSH port.
        settings.getString("onboarding.cache.ssh_port", null)?.let {
            val value = try {
                it.toInt()
            } catch (_: Exception) {
                0
            }
            OctoPrintProfile.setSshPort(value)
        }

        return true
    }

    /*----------------*
     * Overrides APIs *
     *----------------*/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework attaches the returned view
        // itself.
        binding = OnboardingPageConfirmationBinding.inflate(inflater, container, false)
        val view = binding!!.root

        // The theme is applied to the inflated hierarchy before the view is returned, so the first
        // frame already uses the chosen theme index.
        ThemeManager.applyTheme(requireContext(), view, AppConfig.getThemeIndex())
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so that later use of binding!! fails instead of touching a
        // destroyed view.
        binding = null
    }

    /**
     * Runs each time the page becomes the selected one. It loads the confirmation animation,
     * starts it after a 250 ms delay, then refreshes the fields so that values cached since the
     * view was created appear.
     */
    override fun onSelected() {
        Log.d("OnboardingConfirmation", "onSelected")

        binding!!.apply {
            parallaxContent.apply {
                setAnimation(R.raw.lottie_onboarding_confirm_anim)
                // Uses the animation view's own handler, so the delayed playAnimation runs on that
                // view's message queue.
                handler.postDelayed({ playAnimation() }, 250L)
            }
        }

        populateFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first fill happens here. onSelected repeats it later with whatever the cache holds
        // by then.
        populateFields()
    }

    /*-------------------*
     * Utilities methods *
     *-------------------*/
    private fun isAuthEnabled(): Boolean {
        // Reads the cached basic auth flag, which defaults to false when the key has never been
        // written.
        return settings.getBoolean("onboarding.cache.auth_enabled", false)
    }

    /**
     * True when the onboarding cache holds no value, or an empty one, under key.
     */
    private fun isSettingEmpty(key: String, defaultValue: String?): Boolean {
        // defaultValue is passed straight to getString; every caller in this class passes null, so
        // a missing key counts as empty.
        return settings.getString(key, defaultValue).isNullOrEmpty()
    }

    /**
     * An empty companion object with no members.
     */
    companion object
}
