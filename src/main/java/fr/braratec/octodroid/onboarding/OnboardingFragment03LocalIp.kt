/*
 * Collects the OctoPrint server's LAN address and port during onboarding, prefilling each field
 * from the saved profile or else from a draft cached in settings. Each edit writes the field's
 * text to the settings cache and clears that field's error, so the cache tracks the inputs between
 * visits. goToNext trims both values, writes them back to the cache, validates them and copies
 * them into OctoPrintProfile. Results handled by LanIpSearchTool arrive in onActivityResult and
 * are written into both fields, reaching the cache through the same watchers. The binding exists
 * only between onCreateView and onDestroyView.
 */
package fr.braratec.octodroid.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.databinding.OnboardingPageLocalIpBinding
import fr.braratec.octodroid.tool.LanIpSearchTool
import fr.braratec.octodroid.tool.VirtualKeyboardTool
import fr.braratec.octodroid.ui.ThemeManager

import unnamed.LocalIpSearchClickListener
import unnamed.LocalIpEditorActionListener

class OnboardingFragment03LocalIp : AbstractOnboardingFragment()
{
  //  ========================================================================
  //  Controls
  //  ========================================================================

  var binding: OnboardingPageLocalIpBinding? = null

  //  ========================================================================
  //  Callback methods
  //  ========================================================================
    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View
    {
        // The view is inflated without attaching to the container because the fragment manager
        // attaches the returned root itself; the theme is applied before the root is returned.
        binding = OnboardingPageLocalIpBinding.inflate(inflater, container, false)
        ThemeManager.applyTheme(requireContext(), binding!!.root, AppConfig.getThemeIndex())
        return binding!!.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Clearing the binding releases the views while the fragment instance lives on, so every
        // binding!! below throws if it runs after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        setIpInputFilter(binding!!.edtLocalIp)
        val ipView: TextView = binding!!.edtLocalIp

        // A stored profile IP takes precedence, and the cached draft is used only when the profile
        // has none; both are set before the watcher is attached, so prefilling neither rewrites
        // the cache nor clears an error.
        if (!TextUtils.isEmpty(OctoPrintProfile.getLanIp()))
        {
            ipView.text = OctoPrintProfile.getLanIp()
        }
        else if (!TextUtils.isEmpty(getSettings().getString("onboarding.cache.lan_ip", null)))
        {
            ipView.text = getSettings().getString("onboarding.cache.lan_ip", null)
        }

        ipView.addTextChangedListener(
          object : TextWatcher
          {
              override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int)
              {
              }

              override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)
              {
                  // Raw, untrimmed text is cached on each change; goToNext later replaces it with
                  // the trimmed value, and clearing the error removes a message from a failed
                  // goToNext as soon as the user edits.
                  getSettings().edit().putString("onboarding.cache.lan_ip", text?.toString()).apply()
                  applyError(binding!!.tilLocalIp, binding!!.edtLocalIp, null)
              }

              override fun afterTextChanged(edit: Editable?)
              {
              }
          }
        )

        val portView: TextView = binding!!.edtLocalPort

        // Only a positive stored port prefills the field; zero or a negative value falls back to
        // the cached text.
        if (OctoPrintProfile.getLanPort() > 0)
        {
            portView.text = OctoPrintProfile.getLanPort().toString()
        }
        else if (!TextUtils.isEmpty(getSettings().getString("onboarding.cache.lan_port", null)))
        {
            portView.text = getSettings().getString("onboarding.cache.lan_port", null)
        }

        portView.addTextChangedListener(
          object : TextWatcher
          {
              override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int)
              {
              }

              override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int)
              {
                  getSettings().edit().putString("onboarding.cache.lan_port", text?.toString()).apply()
                  applyError(binding!!.tilLocalPort, binding!!.edtLocalPort, null)
              }

              override fun afterTextChanged(edit: Editable?)
              {
              }
          }
        )

        portView.setOnEditorActionListener(LocalIpEditorActionListener(this))
        binding!!.ivLocalIp.setOnClickListener(LocalIpSearchClickListener(this, 2))
    }

    override fun onSelected()
    {
        binding!!.parallaxContent.playAnimation()
    }

    override fun goToNext(): Boolean
    {
        // Value
        var ipAddress = binding!!.edtLocalIp.text?.toString()?.trim()
        // Trimmed values overwrite the cache so that the checks and the save below all read the
        // same strings.
        getSettings().edit().putString("onboarding.cache.lan_ip", ipAddress).apply()

        ipAddress = binding!!.edtLocalPort.text?.toString()?.trim()
        getSettings().edit().putString("onboarding.cache.lan_port", ipAddress).apply()

        var portNumber = 0
        try
        {
            // A missing cached port gives DEFAULT_VALUE and "8080" gives 8080; an empty string or
            // "abc" makes toInt throw, and the catch leaves portNumber at 0.
            portNumber = getSettings().getString("onboarding.cache.lan_port", null)?.toInt() ?: DEFAULT_VALUE
        }
        catch (_: Exception)
        {
        }

        // Check for IP
        if (TextUtils.isEmpty(getSettings().getString("onboarding.cache.lan_ip", null)))
        {
            applyError(binding!!.tilLocalIp, binding!!.edtLocalIp, R.string.onboarding_local_ip_address_error)
            return false
        }

        // Check for port
        if (!TextUtils.isEmpty(getSettings().getString("onboarding.cache.lan_port", null)) && portNumber <= DEFAULT_VALUE)
        {
            applyError(binding!!.tilLocalPort, binding!!.edtLocalPort, R.string.onboarding_local_ip_port_error)
            return false
        }

        // Save
        OctoPrintProfile.setLanIp(getSettings().getString("onboarding.cache.lan_ip", null)!!)
        // With an empty port, portNumber is 0, so the profile keeps whatever port it already had.
        if (portNumber > DEFAULT_VALUE)
        {
            OctoPrintProfile.setLanPort(portNumber)
        }

        // The keyboard is hidden only when the step succeeds, so after an error it stays open for
        // correction.
        VirtualKeyboardTool.stopKeyboard(activity, binding!!.edtLocalIp)
        VirtualKeyboardTool.stopKeyboard(activity, binding!!.edtLocalPort)
        return true
    }

    override fun goToBack(): Boolean
    {
        // Going back never blocks; both errors are cleared so they are gone when the page is shown
        // again.
        applyError(binding!!.tilLocalIp, binding!!.edtLocalIp, null)
        VirtualKeyboardTool.stopKeyboard(activity, binding!!.edtLocalIp)
        applyError(binding!!.tilLocalPort, binding!!.edtLocalPort, null)
        VirtualKeyboardTool.stopKeyboard(activity, binding!!.edtLocalPort)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is handed to LanIpSearchTool along with its request code; this fragment
        // does no request-code filtering of its own.
        LanIpSearchTool.handleResult(requestCode, resultCode, data,
          object : LanIpSearchTool.OnLanIpListener
          {
              override fun onLanIpFound(success: Boolean, lanIp: String?, needPortInfo: Boolean, port: Int)
              {
                  // A reported success with a null IP counts as a failure, and needPortInfo is not
                  // used.
                  if (success && lanIp != null) onSuccess(lanIp, port) else onFailure()
              }

              fun onSuccess(ip: String, port: Int)
              {
                  // IP and port
                  binding!!.edtLocalIp.setText(ip)
                  // setText fires the text watchers, so the found values are also cached and their
                  // errors cleared; a port of 0 becomes the text "0", which goToNext then rejects.
                  binding!!.edtLocalPort.setText(port.toString())
              }

              // On failure both fields keep their current text.
              fun onFailure()
              {
              }
          }
        )
    }

    companion object
    {
        // Acts both as the fallback for a missing cached port and as the bound that a valid port
        // must exceed.
        const val DEFAULT_VALUE = 0
    }
}
