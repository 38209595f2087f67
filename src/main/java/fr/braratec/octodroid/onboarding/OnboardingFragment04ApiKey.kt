/*
 * Collects the OctoPrint API key during onboarding, prefilling it from the saved profile or else
 * from a draft cached in settings. A text watcher upper-cases the field and mirrors it into the
 * cache on each edit. goToNext trims the value, rejects an empty key or "N/A", and stores the rest
 * in OctoPrintProfile. QR results for request code 3543 arrive in onActivityResult and are written
 * into the field, so they pass through the same watcher, and a failed scan opens a retry dialog.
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

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.databinding.OnboardingPageApiKeyBinding
import fr.braratec.octodroid.qrcode.QrCodeScanner
import fr.braratec.octodroid.tool.VirtualKeyboardTool
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment

import unnamed.ApiKeyEditorActionListener
import unnamed.ApiKeyScanClickListener
import unnamed.ApiKeyQrRetryListener

class OnboardingFragment04ApiKey : AbstractOnboardingFragment()
{
  //  ========================================================================
  //  Controls
  //  ========================================================================

  private var binding: OnboardingPageApiKeyBinding? = null

  //  ========================================================================
  //  Callback methods
  //  ========================================================================
    override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
    ): View
    {
        binding = OnboardingPageApiKeyBinding.inflate(inflater, container, false)
        ThemeManager.applyTheme(requireContext(), binding!!.root, AppConfig.getThemeIndex())
        return binding!!.root
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        // Releases the views when they are destroyed; any binding!! after this point throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        val apiKeyView = binding!!.edtApiKey
        // The profile key takes precedence over the cached draft, and both are set before the
        // watcher is attached, so prefilling does not touch the cache.
        if (!TextUtils.isEmpty(OctoPrintProfile.getApiKey()))
        {
            apiKeyView.setText(OctoPrintProfile.getApiKey())
        }
        else if (!TextUtils.isEmpty(getSavedApiKey()))
        {
            apiKeyView.setText(getSavedApiKey())
        }

        apiKeyView.addTextChangedListener(
          object : TextWatcher
          {
              override fun beforeTextChanged(ss: CharSequence?, start: Int, count: Int, after: Int)
              {
              }

              override fun onTextChanged(ss: CharSequence?, start: Int, before: Int, count: Int)
              {
                  // The watcher detaches itself because its own setText would call onTextChanged
                  // again and recurse without end; it reattaches at the end so later edits are
                  // still handled.
                  binding!!.edtApiKey.removeTextChangedListener(this)
                  if (ss != null)
                  {
                      // Upper-casing uses the app's configured locale, so "ab12" becomes "AB12";
                      // the cursor is moved to the end because setText places it at the start.
                      apiKeyView.setText(ss.toString().uppercase(AppConfig.getLocale()))
                      apiKeyView.setSelection(ss.toString().length)
                  }
                  // A null text is cached as null, which getSavedApiKey then returns.
                  getSettings().edit().putString("onboarding.cache.api_key", ss?.toString()).apply()
                  applyError(binding!!.tilApiKey, binding!!.edtApiKey, null)
                  binding!!.edtApiKey.addTextChangedListener(this)
              }

              override fun afterTextChanged(edit: Editable?)
              {
              }
          }
        )

        apiKeyView.setOnEditorActionListener(ApiKeyEditorActionListener(this))
        binding!!.ivApiKey.setOnClickListener(ApiKeyScanClickListener(this, 4))
    }

    override fun onSelected()
    {
        binding!!.parallaxContent.apply {
            setAnimation(R.raw.lottie_onboarding_apikey_anim)
            // The animation is set again on each selection and starts 250 ms later through the
            // view's handler.
            handler.postDelayed(Runnable {
                playAnimation()
            },
              250)
        }
    }

    override fun goToNext(): Boolean
    {
        // The trimmed key overwrites the cache, so the check below reads the value without
        // surrounding spaces.
        val apiKey = binding!!.edtApiKey.text?.toString()?.trim()
        getSettings().edit().putString("onboarding.cache.api_key", apiKey).apply()

        // An empty key and the literal "N/A" both block the step, and since the watcher
        // upper-cases input, a typed "n/a" is also rejected.
        if (!TextUtils.isEmpty(getSavedApiKey()) && !TextUtils.equals(getSavedApiKey(), "N/A"))
        {
            OctoPrintProfile.setApiKey(getSavedApiKey()!!)
        }
        else
        {
            applyError(binding!!.tilApiKey, binding!!.edtApiKey, R.string.onboarding_api_key_error)
            return false
        }

        // The keyboard is hidden only on success, so after an error it stays open.
        VirtualKeyboardTool.stopKeyboard(activity, binding!!.edtApiKey)
        return true
    }

    override fun goToBack(): Boolean
    {
        // Going back never blocks and clears any error first.
        applyError(binding!!.tilApiKey, binding!!.edtApiKey, null)
        VirtualKeyboardTool.stopKeyboard(activity, binding!!.edtApiKey)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 3543 are handled; any other code gets no handling here
        // beyond the superclass call.
        if (requestCode == 3543)
        {
            QrCodeScanner.handleResult(data,
              object : QrCodeScanner.OnQrCodeScannerListener
              {
                  override fun onQrCodeScanned(qrCodeValue: String)
                  {
                      // Key
                      binding!!.edtApiKey.setText(qrCodeValue)
                  }

                  override fun onQrCodeScanFailed()
                  {
                      // The dialog offers retry and cancel, with its listener built from this
                      // fragment, and is shown in the child fragment manager under the tag
                      // "error-qr".
                      DialogFragment.build(
                        requireContext(),
                        R.string.config_error_qrcode_title,
                        R.string.config_error_qrcode_msg,
                        R.string.retry,
                        R.string.cancel,
                        ApiKeyQrRetryListener(this@OnboardingFragment04ApiKey)
                      ).show(childFragmentManager, "error-qr")
                  }
              })
        }
    }

    companion object
    {
        const val DEFAULT_VALUE = 0
    }

    private fun getSavedApiKey() : String?
    {
        // Returns null when nothing is cached; callers read it again each time, so they see the
        // latest write, including the trimmed value stored by goToNext.
        return getSettings().getString("onboarding.cache.api_key", null)
    }
}
