/*
 * Onboarding page that asks for a public (WAN) address and an optional port, and prefills both
 * from the saved profile or else from an onboarding cache in settings. Each keystroke writes the
 * raw field text into that cache and clears the field's error, so entries survive leaving and
 * returning to the page. goToNext trims and re-caches both fields, validates the port, then
 * commits the address and any positive port to OctoPrintProfile. goToBack only clears errors and
 * hides the keyboard. The binding lives from onCreateView to onDestroyView, and the other methods
 * assume it is set.
 */
package fr.braratec.octodroid.onboarding

import android.content.Intent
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
import android.widget.TextView

import androidx.core.net.toUri

import com.airbnb.lottie.LottieAnimationView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.databinding.OnboardingPagePublicIpBinding
import fr.braratec.octodroid.tool.VirtualKeyboardTool
import fr.braratec.octodroid.ui.ThemeManager

class OnboardingFragment06PublicIp : AbstractOnboardingFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! throws outside that
     * window.
     */
    var binding: OnboardingPagePublicIpBinding? = null
    companion object{
        /**
         * Zero means no port: prefill and commit only use ports above it, and a typed port at or
         * below it is rejected.
         */
        const val defaultPort = 0
    }

    override fun goToNext(): Boolean {
        val publicIp = binding!!.edtPublicIp.text?.toString()?.trim() ?: ""
        settings.edit().putString("onboarding.cache.wan_ip", publicIp).apply()

        val publicPortStr = binding!!.edtPublicPort.text?.toString()?.trim()
        settings.edit().putString("onboarding.cache.wan_port", publicPortStr).apply()

        // Parses the value just cached, so it matches the trimmed text. An absent key, empty text
        // or non-numeric text all fall back to 0; for example 'abc' gives 0 and '8080' gives 8080.
        val publicPort = try { settings.getString("onboarding.cache.wan_port", null)?.toInt() ?: defaultPort } catch (e: Exception) { defaultPort }

        // An empty port is allowed and simply skips saving a port. Any text that gives 0 or less,
        // such as '0', '-1' or 'abc', shows the error and keeps the page.
        if (!TextUtils.isEmpty(settings.getString("onboarding.cache.wan_port", null)) && publicPort <= defaultPort) {
            applyError(binding!!.tilPublicPort, binding!!.edtPublicPort, R.string.onboarding_public_ip_port_error)

            return false
        }

        // The key was written above from a non-null string, so the !! holds; an empty address is
        // saved as empty.
        OctoPrintProfile.setWanIp(settings.getString("onboarding.cache.wan_ip", null)!!)

        // Without a positive port, the profile's existing port is left unchanged.
        if (publicPort > defaultPort) {
            OctoPrintProfile.setWanPort(publicPort)
        }

        VirtualKeyboardTool.stopKeyboard(onboardingActivity, binding!!.edtPublicIp)
        VirtualKeyboardTool.stopKeyboard(onboardingActivity, binding!!.edtPublicPort)

        return true
    }

    override fun goToBack(): Boolean {
        // Clears errors left on both fields so they do not reappear when the page is shown again.
        applyError(binding!!.tilPublicIp, binding!!.edtPublicIp, null)
        VirtualKeyboardTool.stopKeyboard(onboardingActivity, binding!!.edtPublicIp)
        applyError(binding!!.tilPublicPort, binding!!.edtPublicPort, null)
        VirtualKeyboardTool.stopKeyboard(onboardingActivity, binding!!.edtPublicPort)

        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OnboardingPagePublicIpBinding.inflate(inflater, container, false)

        val root = binding!!.root

        ThemeManager.applyTheme(requireContext(), root, AppConfig.getThemeIndex())

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        binding = null
    }

    override fun onSelected() {
        val parallaxContent: LottieAnimationView = binding!!.parallaxContent
        parallaxContent.setAnimation(R.raw.lottie_onboarding_public_ip_anim)
        // Starts playback 250 ms later on the view's handler, after the animation resource has
        // been set.
        parallaxContent.handler.postDelayed({ parallaxContent.playAnimation() }, 250)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Force input filter for IPv4 address
        setIpInputFilter(binding!!.edtPublicIp)

        // TextViews.
        var text =  getString(R.string.onboarding_public_ip_message)
        // Renders the HTML message and makes its links clickable; the single-argument overload is
        // used below Android N.
        binding!!.tvWelcomeFirstProfileMessage.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(text)
        binding!!.tvWelcomeFirstProfileMessage.movementMethod = LinkMovementMethod.getInstance()

        // Public IP
        val edtPublicIp: TextView = binding!!.edtPublicIp
        // The profile value takes priority over the cache. The fill happens before the watcher is
        // attached, so it does not rewrite the cache.
        if (!TextUtils.isEmpty(OctoPrintProfile.getWanIp())) {
            edtPublicIp.text = OctoPrintProfile.getWanIp()
        } else if (!TextUtils.isEmpty(settings.getString("onboarding.cache.wan_ip", null))) {
            edtPublicIp.text = settings.getString("onboarding.cache.wan_ip", null)
        }

        edtPublicIp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Stores untrimmed text; goToNext trims it before validating.
                settings.edit().putString("onboarding.cache.wan_ip", s?.toString()).apply()

                applyError(binding!!.tilPublicIp, binding!!.edtPublicIp, null)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Public Port
        val edtPublicPort: TextView = binding!!.edtPublicPort
        // A stored port of 0 or less counts as unset, so the cached text is shown instead.
        if (OctoPrintProfile.getWanPort() > defaultPort) {
            edtPublicPort.text = OctoPrintProfile.getWanPort().toString()
        } else if (!TextUtils.isEmpty(settings.getString("onboarding.cache.wan_port", null))) {
            edtPublicPort.text = settings.getString("onboarding.cache.wan_port", null)
        }

        edtPublicPort.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                settings.edit().putString("onboarding.cache.wan_port", s?.toString()).apply()

                applyError(binding!!.tilPublicPort, binding!!.edtPublicPort, null)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        edtPublicPort.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Runs the same validation and save as the next step. Returning its result marks
                // the Done action as handled only when the input was accepted.
                goToNext()
            } else {
                false
            }
        }

        // Click listeners.
        binding!!.ivPublicIp.setOnClickListener { _: View? ->
            binding!!.edtPublicIp.requestFocus()
        }

        // Opens a read-more web page through whichever app handles ACTION_VIEW.
        binding!!.btnOctoeverwhereReadMore.setOnClickListener { _: View? ->
           requireContext().startActivity(Intent(Intent.ACTION_VIEW, "https://octoeverywhere.com/remote-access?aff=YOUR_AFFILIATE_ID".toUri()))
        }
    }
}
