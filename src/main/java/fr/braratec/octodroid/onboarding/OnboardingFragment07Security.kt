/*
 * Collects optional basic-auth credentials and an HTTPS switch during onboarding. As the user
 * types, entries are cached in settings under onboarding.cache keys, and they are copied to
 * OctoPrintProfile only when goToNext passes its checks. onViewCreated restores each field from
 * the profile first and from the cache second, then attaches watchers that keep the cache and the
 * auth switch in step with the text. goToBack only clears errors and hides the keyboard. Every
 * method dereferences binding with !!, so all of them must run between onCreateView and
 * onDestroyView.
 */
package fr.braratec.octodroid.onboarding

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.databinding.OnboardingPageSecurityBinding
import fr.braratec.octodroid.tool.VirtualKeyboardTool
import fr.braratec.octodroid.ui.ThemeManager
import unnamed.DeferredActionRunnable2
import unnamed.HtmlUtil
import unnamed.OnboardingEditorActionListener

/**
 * Page 7 of Onboarding.
 */
@SuppressLint("NonConstantResourceId")
class OnboardingFragment07Security : AbstractOnboardingFragment() {

    // ----------------------------------------------------------------------------------------------------------------
    // region Attributes
    // ----------------------------------------------------------------------------------------------------------------

    private var binding: OnboardingPageSecurityBinding? = null

    // endregion
    // ----------------------------------------------------------------------------------------------------------------
    // region "Getters"
    // ----------------------------------------------------------------------------------------------------------------

    private fun getLogin(): String? {
        // Returns null if nothing has been cached yet. The value is untrimmed when the watcher
        // wrote it and trimmed after goToNext rewrote it.
        return getSettings().getString(AUTH_LOGIN, null)
    }

    private fun getPassword(): String? {
        return getSettings().getString(AUTH_PASSWORD, null)
    }

    // endregion
    // ----------------------------------------------------------------------------------------------------------------
    // region AbstractPage
    // ----------------------------------------------------------------------------------------------------------------

    /**
     * Prev button
     */
    override fun goToBack(): Boolean {

            // Clears the error on both fields without saving anything. The method always returns
            // true, so going back is never blocked.
            applyError(binding!!.tilBasicAuthLogin, binding!!.edtBasicAuthLogin, null)
            VirtualKeyboardTool.stopKeyboard(activity, binding!!.edtBasicAuthLogin)

            applyError(binding!!.tilBasicAuthPwd, binding!!.edtBasicAuthPwd, null)
            VirtualKeyboardTool.stopKeyboard(activity, binding!!.edtBasicAuthPwd)

        return true
    }

    /**
     * Next button
     */
    override fun goToNext(): Boolean {

        // Writes the current state of every widget to the cache before validating. The checks
        // below read these values back from settings, not from the widgets.
        getSettings().edit().putBoolean(AUTH_ENABLED, binding!!.swEnableBasicAuth.isChecked).apply()
        // Trimming turns a blank login such as "  " into "", which then fails the empty check
        // below when auth is on.
        getSettings().edit().putString(AUTH_LOGIN, binding!!.edtBasicAuthLogin.text?.toString()?.trim()).apply()
        getSettings().edit().putString(AUTH_PASSWORD, binding!!.edtBasicAuthPwd.text?.toString()?.trim()).apply()

        getSettings().edit().putBoolean(SSL_ENABLED, binding!!.swEnableHttps.isChecked).apply()

        // The login is checked before the password, so only one error shows at a time. For
        // example, with auth on, login "admin" and password "", the password error is shown, false
        // is returned and the profile is left untouched.
        if (getSettings().getBoolean(AUTH_ENABLED, defaultIndex) && TextUtils.isEmpty(getLogin())) {

            applyError(binding!!.tilBasicAuthLogin, binding!!.edtBasicAuthLogin, R.string.onboarding_security_basic_auth_login_error)
            return false

        } else if (getSettings().getBoolean(AUTH_ENABLED, defaultIndex) && TextUtils.isEmpty(getPassword())) {

            applyError(binding!!.tilBasicAuthPwd, binding!!.edtBasicAuthPwd, R.string.onboarding_security_basic_auth_password_error)
            return false

        } else {

            // The profile is reached only once both checks pass, so a rejected page never changes
            // it.
            OctoPrintProfile.setEnableBasicAuth(getSettings().getBoolean(AUTH_ENABLED, defaultIndex))

            // An empty login leaves the profile's existing login as it is. The password below is
            // handled the same way.
            if (!TextUtils.isEmpty(getLogin())) {
                OctoPrintProfile.setBasicAuthLogin(getLogin())
            }

            if (!TextUtils.isEmpty(getPassword())) {
                OctoPrintProfile.setBasicAuthPassword(getPassword())
            }

            OctoPrintProfile.setEnableSSL(getSettings().getBoolean(SSL_ENABLED, defaultIndex))

            // The keyboard is hidden only on success. On failure it stays up so the user can
            // correct the flagged field.
            VirtualKeyboardTool.stopKeyboard(activity, binding!!.edtBasicAuthLogin)
            VirtualKeyboardTool.stopKeyboard(activity, binding!!.edtBasicAuthPwd)

            return true
        }
    }

    // endregion
    // ----------------------------------------------------------------------------------------------------------------
    // region Fragment
    // ----------------------------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = OnboardingPageSecurityBinding.inflate(inflater, container, false)
        val root: View = binding!!.root

        //
        // Theme.
        ThemeManager.applyTheme(requireContext(), root, AppConfig.getThemeIndex())
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view. Any later call that uses binding!!, such as goToNext or
        // onSelected, would throw until onCreateView runs again.
        binding = null
    }

    override fun onSelected() {

        //
        // Play anim.
        binding!!.parallaxContent.setAnimation(R.raw.lottie_onboarding_security_anim)
        // Loads the page's animation resource, then posts DeferredActionRunnable2 with this view
        // and 10 onto the view's handler to run 250 ms later.
        binding!!.parallaxContent.handler.postDelayed(DeferredActionRunnable2(binding!!.parallaxContent, 10),
                250L)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //
        // Get views.
        val tvWelcomeFirstProfileMessage: TextView = binding!!.tvWelcomeFirstProfileMessage

        //
        // Texts.
        tvWelcomeFirstProfileMessage.text =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // On API N and above the text goes through HtmlUtil. Older versions fall back
                    // to the deprecated single-argument Html.fromHtml.
                    HtmlUtil.fromHtml(getString(R.string.onboarding_security_message_basic_auth))
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(getString(R.string.onboarding_security_message_basic_auth))
                }

        // Needed so that links in the HTML message respond to taps instead of rendering as plain
        // styled text.
        tvWelcomeFirstProfileMessage.movementMethod = LinkMovementMethod.getInstance()

        //
        // Restore previous value.
        binding!!.swEnableBasicAuth.isChecked = (OctoPrintProfile.isEnableBasicAuth()
                || getSettings().getBoolean(AUTH_ENABLED, defaultIndex))

        //
        // Restore previous value.
        if (!TextUtils.isEmpty(OctoPrintProfile.getBasicAuthLogin())) {
            // A login stored in the profile takes precedence over the cached one. Because setText
            // runs before the watcher is attached, restoring the text does not trigger it.
            binding!!.edtBasicAuthLogin.setText(OctoPrintProfile.getBasicAuthLogin())

        } else if (!TextUtils.isEmpty(getLogin())) {
            binding!!.edtBasicAuthLogin.setText(getLogin())
        }

        // On every change, the switch and the cached AUTH_ENABLED flag follow whether this field
        // alone is non-blank. The raw, untrimmed text is also cached.
        binding!!.edtBasicAuthLogin.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            @SuppressLint("SetTextI18n")
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                //
                // Update switch.
                binding!!.swEnableBasicAuth.isChecked = !(s == null || (s.isBlank()))
                // Persisting the flag here lets the page restore the switch state on a later
                // onViewCreated even if goToNext never ran.
                getSettings().edit().putBoolean(AUTH_ENABLED, !(s == null || (s.isBlank()))).apply()

                //
                // Update cached value.
                getSettings().edit().putString(AUTH_LOGIN, s?.toString()).apply()

                //
                // Reset error if any.
                applyError(binding!!.tilBasicAuthLogin, binding!!.edtBasicAuthLogin, null)
            }
        })

        //
        // Restore previous value.
        if (!TextUtils.isEmpty(OctoPrintProfile.getBasicAuthPassword())) {
            binding!!.edtBasicAuthPwd.setText(OctoPrintProfile.getBasicAuthPassword())

        } else if (!TextUtils.isEmpty(getPassword())) {
            binding!!.edtBasicAuthPwd.setText(getPassword())
        }

        // Mirrors the login watcher, so whichever field was edited last decides the switch. For
        // example, with a login filled in, clearing the password turns the switch and AUTH_ENABLED
        // off.
        binding!!.edtBasicAuthPwd.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {}

            @SuppressLint("SetTextI18n")
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing.
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                //
                // Update switch.
                binding!!.swEnableBasicAuth.isChecked = !(s == null || (s.isBlank()))
                getSettings().edit().putBoolean(AUTH_ENABLED, !(s == null || (s.isBlank()))).apply()

                //
                // Update cached value.
                getSettings().edit().putString(AUTH_PASSWORD, s?.toString()).apply()

                //
                // Reset error if any.
                applyError(binding!!.tilBasicAuthPwd, binding!!.edtBasicAuthPwd, null)
            }
        })

        // The editor action of the password field, the last input on the page, is handled by
        // OnboardingEditorActionListener, which is given this fragment.
        binding!!.edtBasicAuthPwd.setOnEditorActionListener(OnboardingEditorActionListener(this))

        //
        // Restore previous value.
        binding!!.swEnableHttps.isChecked = OctoPrintProfile.isEnableSSL() || getSettings().getBoolean(SSL_ENABLED, false)
    }

    // endregion
    // ----------------------------------------------------------------------------------------------------------------

    companion object {

        // ----------------------------------------------------------------------------------------------------------------
        // region Constants & Properties
        // ----------------------------------------------------------------------------------------------------------------

        private const val AUTH_ENABLED  = "onboarding.cache.auth_enabled"
        /**
         * All four keys hold draft values for this page only. The profile receives them only
         * through goToNext.
         */
        private const val AUTH_LOGIN    = "onboarding.cache.auth_login"
        private const val AUTH_PASSWORD = "onboarding.cache.auth_password"
        private const val SSL_ENABLED   = "onboarding.cache.ssl_enabled"

        /**
         * Despite its name, this is the Boolean default for every cached-flag read except the SSL
         * restore, so a flag that was never stored reads as false.
         */
        private const val defaultIndex  = false

        // endregion
        // ----------------------------------------------------------------------------------------------------------------
    }
}
