/*
 * Collects the SSH login, password and port during onboarding and writes them to OctoPrintProfile.
 * When the view is built, each field is prefilled from OctoPrintProfile first and then from the
 * onboarding.cache.* settings. Every keystroke writes the raw text back to that cache and resets
 * the field's error. goToNext trims and caches all three values, then copies them into the
 * profile, with a port default of 22. goToBack only resets the errors and hides the keyboard. The
 * binding may only be used between onCreateView and onDestroyView.
 */
package fr.braratec.octodroid.onboarding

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
import android.view.inputmethod.EditorInfo
import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.databinding.OnboardingPageSshBinding
import fr.braratec.octodroid.tool.VirtualKeyboardTool
import fr.braratec.octodroid.ui.ThemeManager
import unnamed.HtmlUtil

class OnboardingFragment08SSH : AbstractOnboardingFragment() {

    /**
     * Holds the view binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: OnboardingPageSshBinding? = null
    /**
     * The non-null assertion throws if this is read outside that view lifetime, for example from a
     * callback that fires after onDestroyView.
     */
    private val binding get() = _binding!!

    // ----

    companion object {
        /**
         * Fallback when the cached port is missing or cannot be parsed. Because 0 fails the port >
         * 0 test in goToNext, it ends up stored as 22.
         */
        const val DEFAULT_VALUE : Int   = 0
    }

    // ----

    private fun checkSshPortEntryAction(actionId : Int) : Boolean {
        // Trimmed so that a port typed as " 2222 " is cached as "2222".
        val sshPortText = binding.edtSshPort.text?.toString()?.trim()

        // IME_ACTION_UNSPECIFIED has the same value, 0, as IME_NULL, which is what an Enter key
        // press reports, so a hardware Enter also triggers this branch.
        return if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            // Update the setting cache
            getSettings().edit().putString("onboarding.cache.ssh_port", sshPortText).apply()

            // Update visual state of the input
            applyError(binding.tilSshPort, binding.edtSshPort, null)

            // Process step
            goToNext()
            // The result of this branch comes from goToBack, which returns true, so the editor
            // action counts as handled.
            goToBack()
        }
        else {
            // Other action ids are also reported as handled, so the default editor behaviour does
            // not run for them either.
            true
        }
    }

    // ----

    override fun goToBack() : Boolean {
        // The inner with makes this refer to the login EditText; the outer TextInputLayout
        // receiver is not used directly.
        with (binding.tilSshLogin) {
            with (binding.edtSshLogin) {
                applyError(binding.tilSshLogin, this, null)
                VirtualKeyboardTool.stopKeyboard(onboardingActivity, this)
            }
        }
        with (binding.tilSshPort) {
            with (binding.edtSshPort) {
                applyError(binding.tilSshPort, this, null)
                VirtualKeyboardTool.stopKeyboard(onboardingActivity, this)
            }
        }

        // Allow to go back
        return true
    }

    /**
     * Cached values are rewritten from the current field text, trimmed, before being read back.
     * The profile therefore gets the trimmed text rather than the untrimmed text stored by the
     * text watchers.
     */
    override fun goToNext() : Boolean {
        // Store ssh login.
        getSettings().edit().putString("onboarding.cache.ssh_login", binding.edtSshLogin.text?.toString()?.trim()).apply()
        // Store ssh password.
        getSettings().edit().putString("onboarding.cache.ssh_password", binding.edtSshPwd.text?.toString()?.trim()).apply()
        // Store ssh port.
        getSettings().edit().putString("onboarding.cache.ssh_port", binding.edtSshPort.text?.toString()?.trim()).apply()

        // Parsing examples: "2222" gives 2222, while "" and "abc" throw inside toInt and give
        // DEFAULT_VALUE. "-5" and "0" parse but fail the later port > 0 test, so all of them end
        // up as port 22.
        val port = try {
            val port = getSettings().getString("onboarding.cache.ssh_port", null)
            port?.toInt() ?: DEFAULT_VALUE
        }
        catch (e : Exception) { DEFAULT_VALUE }

        // An empty login is not written, so the profile keeps whatever login it held before.
        // TextUtils.isEmpty returns true for null, so the !! on the re-read value below cannot see
        // null.
        if (!TextUtils.isEmpty(getSettings().getString("onboarding.cache.ssh_login", null))) {
            val sshLogin = getSettings().getString("onboarding.cache.ssh_login", null)!!
            OctoPrintProfile.setSshLogin(sshLogin)
        }

        // The password follows the same rule as the login: an empty field leaves the profile's
        // stored password unchanged.
        if (!TextUtils.isEmpty(getSettings().getString("onboarding.cache.ssh_password", null))) {
            val sshPassword = getSettings().getString("onboarding.cache.ssh_password", null)!!
            OctoPrintProfile.setSshPassword(sshPassword)
        }

        if (port > 0) {
            OctoPrintProfile.setSshPort(port)
        }
        else {
            OctoPrintProfile.setSshPort(22)
        }

        // Hides the keyboard for both the login and port fields before the page changes.
        with (binding.tilSshLogin) {
            with (binding.edtSshLogin) {
                VirtualKeyboardTool.stopKeyboard(onboardingActivity, this)
            }
        }
        with (binding.tilSshPort) {
            with (binding.edtSshPort) {
                VirtualKeyboardTool.stopKeyboard(onboardingActivity, this)
            }
        }

        // Allow to go next
        return true
    }

    /**
     * The layout is inflated with attachToRoot set to false, and the theme chosen by AppConfig's
     * theme index is applied to the root.
     */
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {
        // Create binding for this page
        _binding = OnboardingPageSshBinding.inflate(inflater, container, false)

        // Apply theme
        val root = binding.root
        ThemeManager.applyTheme(requireContext(), root, AppConfig.getThemeIndex())

        return root
    }

    /**
     * Clearing the binding after the view is destroyed stops the fragment from keeping references
     * to the old view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Reset bindings
        _binding = null
    }

    /**
     * Runs when this page is shown. It loads the SSH Lottie animation and starts it 250 ms later,
     * posted through the animation view's handler.
     */
    override fun onSelected() {
        val parallaxContent = binding.parallaxContent
        parallaxContent.setAnimation(R.raw.lottie_onboarding_ssh_anim)
        parallaxContent.handler.postDelayed({
            parallaxContent.playAnimation()
        }, 250)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // SSH help message (HTML with links)
        with (binding.tvWelcomeFirstProfileMessage) {
            this.text = run {
                val info = getString(R.string.onboarding_ssh_message)
                // From API N onward the text is parsed through HtmlUtil; older versions use the
                // single-argument Html.fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    HtmlUtil.fromHtml(info)
                else
                    @Suppress("DEPRECATION")
                    Html.fromHtml(info)
            }
            // LinkMovementMethod makes the links in the parsed HTML respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
        }

        with (binding.edtSshLogin) {
            // Prefill order is the profile value first, then the cached draft.
            if (!TextUtils.isEmpty(OctoPrintProfile.getSshLogin())) {
                setText(OctoPrintProfile.getSshLogin())
            }
            else if (!TextUtils.isEmpty(getSettings().getString("onboarding.cache.ssh_login", null))) {
                setText(getSettings().getString("onboarding.cache.ssh_login", null))
            }

            // The watcher is attached after prefilling, so the setText calls above do not write
            // back into the cache.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s : CharSequence?, start : Int, count : Int, after : Int) {}

                // Stores the untrimmed text on each change; trimming happens only in goToNext and
                // checkSshPortEntryAction.
                override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {
                    val sshLoginText = s?.toString()
                    getSettings().edit().putString("onboarding.cache.ssh_login", sshLoginText).apply()
                    applyError(binding.tilSshLogin, binding.edtSshLogin, null)
                }

                override fun afterTextChanged(s : Editable?) {}
            })
        }

        with (binding.edtSshPwd) {
            if (!TextUtils.isEmpty(OctoPrintProfile.getSshPassword())) {
                setText(OctoPrintProfile.getSshPassword())
            }
            else if (!TextUtils.isEmpty(getSettings().getString("onboarding.cache.ssh_password", null))) {
                setText(getSettings().getString("onboarding.cache.ssh_password", null))
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s : CharSequence?, start : Int, count : Int, after : Int) {}

                // Same pattern as the login watcher, keeping the cached password in step with the
                // field.
                override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {
                    val sshPasswordText = s?.toString()
                    getSettings().edit().putString("onboarding.cache.ssh_password", sshPasswordText).apply()
                    applyError(binding.tilSshPwd, binding.edtSshPwd, null)
                }

                override fun afterTextChanged(s : Editable?) {}
            })
        }

        // Take care of the SSH port setting.
        with (binding.edtSshPort) {
            // A profile port of 22 is treated as the default and is not shown. For example,
            // profile port 22 with cached "2222" shows 2222, and profile port 0 with no cache
            // leaves the field empty.
            if (OctoPrintProfile.getSshPort() > 0 && OctoPrintProfile.getSshPort() != 22) {
                setText(OctoPrintProfile.getSshPort().toString())
            }
            else if (!TextUtils.isEmpty(getSettings().getString("onboarding.cache.ssh_port", null))) {
                setText(getSettings().getString("onboarding.cache.ssh_port", null))
            }

            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s : CharSequence?, start : Int, count : Int, after : Int) {}

                // Keeps the cached port in step with the field, so an unparseable draft such as
                // "ab" stays cached until goToNext turns it into 22.
                override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {
                    val sshPortText = s?.toString()
                    getSettings().edit().putString("onboarding.cache.ssh_port", sshPortText).apply()
                    applyError(binding.tilSshPort, binding.edtSshPort, null)
                }

                override fun afterTextChanged(s : Editable?) {}
            })

            // Handle the IME action on the port field
            setOnEditorActionListener { _, actionId, _ ->
                checkSshPortEntryAction(actionId)
            }
        }
    }
}
