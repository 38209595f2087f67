package fr.braratec.octodroid.onboarding

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.databinding.OnboardingPageCredentialsBinding
import fr.braratec.octodroid.tool.VirtualKeyboardTool
import fr.braratec.octodroid.ui.ThemeManager

import unnamed.CredentialsEditorActionListener
import unnamed.DelayedAnimationStarter

class OnboardingFragment05Credentials : AbstractOnboardingFragment() {

    companion object {

        const val PAGE_INDEX            : Int    = 0

        // In-memory only: the password is never written to the settings as plain text
        private var cachedPassword      : String? = null
    }

    private var _binding : OnboardingPageCredentialsBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    /**
     * {@inheritDoc}
     */
    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View {

        // Inflate the layout for this fragment
        _binding = OnboardingPageCredentialsBinding.inflate(inflater, container, false)
        val root : ConstraintLayout = binding.root

        // Apply current theme colors to the UI
        ThemeManager.applyTheme(requireContext(), root, AppConfig.getThemeIndex())  // Global theme

        // Return root view
        return root
    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment itself is
        // kept by the pager.
        _binding = null
    }

    /**
     * {@inheritDoc}
     */
    override fun onSelected() {

        // Updates the parallax content of this page
        binding.parallaxContent.apply {

            // Update the animation
            setAnimation(R.raw.lottie_onboarding_credentials_anim)

            // SPECIFIC: Start (with a little delay) the animation
            handler.postDelayed(DelayedAnimationStarter(this, 8), 250)
        }
    }

    /**
     * Called immediately after [.onCreateView]
     * has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view The View returned by [.onCreateView].
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     */
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Obtain the UI references
        val edtCredentialsLogin : TextView = binding.edtCredentialsLogin

        // Restore last known login
        if (!TextUtils.isEmpty(OctoPrintProfile.getOctoprintLogin()))
            // The profile login wins over the onboarding cache, so a stored login is shown even if
            // another was typed before.
            edtCredentialsLogin.text = OctoPrintProfile.getOctoprintLogin()
        else if (!TextUtils.isEmpty(getSavedLogin()))
            edtCredentialsLogin.text = getSavedLogin()

        // Watch input field changes for the login edit text
        edtCredentialsLogin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s : CharSequence?, start : Int, count : Int, after : Int) {}

            override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {

                // Quick and dirty cache for strings
                getSettings().edit().putString("onboarding.cache.octoprint_login", s?.toString()).apply()

                // Reset error state
                applyError(binding.tilCredentialsLogin, binding.edtCredentialsLogin, null)
            }

            override fun afterTextChanged(s : Editable?) {}
        })

        // Obtain the UI references
        val edtCredentialsPwd : TextView = binding.edtCredentialsPwd

        // Restore last known password
        if (!TextUtils.isEmpty(OctoPrintProfile.getOctoprintPassword()))
            // The profile password wins over the in-memory cache; the cache is only used when the
            // profile holds none.
            edtCredentialsPwd.text = OctoPrintProfile.getOctoprintPassword()
        else if (!TextUtils.isEmpty(getSavedPassword()))
            edtCredentialsPwd.text = getSavedPassword()

        // Watch input field changes for the password edit text
        edtCredentialsPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s : CharSequence?, start : Int, count : Int, after : Int) {}

            override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {

                // Quick and dirty cache for strings
                cachedPassword = s?.toString()

                // Reset error state
                applyError(binding.tilCredentialsPwd, binding.edtCredentialsPwd, null)
            }

            override fun afterTextChanged(s : Editable?) {}
        })

        // Handle the editor action when editing password text
        edtCredentialsPwd.setOnEditorActionListener(CredentialsEditorActionListener(this))
    }

    fun getSavedLogin() : String? {
        return getSettings().getString("onboarding.cache.octoprint_login", null)
    }

    fun getSavedPassword() : String? {
        return cachedPassword
    }

    /**
     * Request to go to the back page.
     *
     * @return True if we do not need to keep user at the current page.
     */
    override fun goToBack() : Boolean {
        // Errors are cleared and the keyboard closed for both fields; going back is never blocked.
        applyError(binding.tilCredentialsLogin, binding.edtCredentialsLogin, null)
        VirtualKeyboardTool.stopKeyboard(onboardingActivity, binding.edtCredentialsLogin)
        applyError(binding.tilCredentialsPwd, binding.edtCredentialsPwd, null)
        VirtualKeyboardTool.stopKeyboard(onboardingActivity, binding.edtCredentialsPwd)

        return true
    }

    /**
     * Request to go to the next page.
     *
     * @return True if we do not need to keep user at the current page.
     */
    override fun goToNext() : Boolean {

        // Read and trim the user inputs
        val login  : String? = binding.edtCredentialsLogin.text?.toString()?.trim()
        // Trimmed input is written back to the cache before validation, so the checks below and
        // the next restore see the trimmed values, not the raw text.
        getSettings().edit().putString("onboarding.cache.octoprint_login", login).apply()
        val pswd   : String? = binding.edtCredentialsPwd.text?.toString()?.trim()
        // The password goes only to the companion field, so it outlives this fragment's view but
        // not the process; the login, by contrast, goes to the settings.
        cachedPassword = pswd

        // Simple check on missing informations
        when  {
            // Login and password must be given together or both left empty; a lone login or a lone
            // password keeps the user on this page with an error on the missing field.
            !TextUtils.isEmpty(getSavedLogin()) && TextUtils.isEmpty(getSavedPassword()) -> {
                // Apply error and prevent passing to next page
                applyError(binding.tilCredentialsPwd, binding.edtCredentialsPwd, R.string.onboarding_credentials_password_error)
                return false
            }
            TextUtils.isEmpty(getSavedLogin()) && !TextUtils.isEmpty(getSavedPassword())  -> {
                // Apply error and prevent passing to next page
                applyError(binding.tilCredentialsLogin, binding.edtCredentialsLogin, R.string.onboarding_credentials_login_error)
                return false
            }
            else                                                       -> {
                // With both fields empty nothing is written, so a profile login or password set
                // earlier stays as it was.
                if (!TextUtils.isEmpty(getSavedLogin()))
                    OctoPrintProfile.setOctoprintLogin(getSavedLogin())

                if (!TextUtils.isEmpty(getSavedPassword()))
                    OctoPrintProfile.setOctoPrintPassword(getSavedPassword())
            }
        }

        // Ensure keyboard hiding
        VirtualKeyboardTool.stopKeyboard(onboardingActivity, binding.edtCredentialsPwd)
        VirtualKeyboardTool.stopKeyboard(onboardingActivity, binding.edtCredentialsLogin)

        // Permit to go to the next page
        return true
    }
}
