/*
 * Onboarding page where the user names the profile and picks its image. The name field is
 * prefilled from the current profile, or else from the cache. Every edit is written back to the
 * cache and clears the field's error. goToNext trims and saves the name, blocks an empty one, then
 * sets the server name and commits any pending image. An image picked through ImagePickerTool is
 * decoded into pendingBitmap and only saved to the profile by goToNext. binding is non-null only
 * between onCreateView and onDestroyView.
 */
package fr.braratec.octodroid.onboarding

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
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
import fr.braratec.octodroid.databinding.OnboardingPageProfileNameBinding
import fr.braratec.octodroid.tool.BitmapTool
import fr.braratec.octodroid.tool.ImagePickerTool
import fr.braratec.octodroid.tool.VirtualKeyboardTool
import fr.braratec.octodroid.ui.ThemeManager
import unnamed.FragmentActionClickListener
import unnamed.HubIconHideListener
import unnamed.OnboardingEditorActionListener2

class OnboardingFragment02ProfileName : AbstractOnboardingFragment() {

    /**
     * Holds a picked image until goToNext succeeds; goToBack leaves it in place, so it can still
     * be saved later.
     */
    var pendingBitmap: Bitmap? = null

    lateinit var imagePicker: ImagePickerTool

    /**
     * Null outside the view lifecycle; each binding!! below throws if it runs then.
     */
    private var binding: OnboardingPageProfileNameBinding? = null

    fun showProfileImage(profileImage: Bitmap?) {

        // Priority is the argument, then the profile's stored thumbnail, then the add-photo
        // drawable. For example, null with no stored thumbnail shows ic_photo_add.
        when {
            profileImage != null -> {
                binding!!.ivProfileImage.setImageBitmap(profileImage)
            }
            OctoPrintProfile.getImageThumbnail() != null -> {
                binding!!.ivProfileImage.setImageBitmap(OctoPrintProfile.getImageThumbnail())
            }
            else -> {
                binding!!.ivProfileImage.setImageResource(R.drawable.ic_photo_add)
            }
        }
    }

    /* Lifecycle events */

    override fun onAttach(context: Context) {
        // The picker is registered during attach, before the page is shown, and any Uri it returns
        // goes to onProfileImageReceived.
        imagePicker = ImagePickerTool(requireActivity(), this)
        imagePicker.register { imageUri -> onProfileImageReceived(imageUri) }

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = OnboardingPageProfileNameBinding.inflate(inflater, container, false)

        val view = binding!!.root

        ThemeManager.applyTheme(requireContext(), view, AppConfig.getThemeIndex())

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view binding so the fragment keeps no views after they are destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Display profile name:
        // - From current OctoPrint profile (can be empty in case of deletion)
        // - Or from previously cached data
        // - or empty (default)
        binding!!.edtProfileName.let { editText ->
            when {
                // The profile's name wins over the cached one, and if both are empty the field
                // keeps its layout default.
                !TextUtils.isEmpty(OctoPrintProfile.getServerName()) -> {
                    editText.setText(OctoPrintProfile.getServerName())
                }
                !TextUtils.isEmpty(getSettings().getString(CACHE_KEY_PROFILE_NAME, null)) -> {
                    editText.setText(getSettings().getString(CACHE_KEY_PROFILE_NAME, null))
                }
            }

            editText.addTextChangedListener(object: TextWatcher{
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    val name = s?.toString()

                    // The untrimmed text is cached on every keystroke, so it survives leaving the
                    // page; apply writes asynchronously.
                    getSettings().edit().putString(CACHE_KEY_PROFILE_NAME, name).apply()

                    // Typing clears any error left by a failed goToNext.
                    applyError(binding!!.tilProfileName, binding!!.edtProfileName, null)
                }
            })
            editText.setOnEditorActionListener(OnboardingEditorActionListener2(this, 0))
        }

        binding!!.ivProfileImage.setOnClickListener(FragmentActionClickListener(1, this))

        // Try to show existing image thumbnail.
        showProfileImage(OctoPrintProfile.getImageThumbnail())
    }

    override fun onSelected() {
        // Needs the view, so it only works while binding is set.
        binding!!.parallaxContent.playAnimation()
    }

    /* Interface */

    override fun goToBack(): Boolean {

        // Remove error from field
        binding!!.edtProfileName.let { editText ->
            applyError(binding!!.tilProfileName, editText, null)
        }

        // Hide virtual keyboard
        VirtualKeyboardTool.stopKeyboard(onboardingActivity, binding!!.edtProfileName)

        // Going back is never blocked.
        return true
    }

    override fun goToNext(): Boolean {

        // Get current editText value
        val editText = binding!!.edtProfileName

        // The trimmed text overwrites the cache. For example, "  Ender  " is stored as "Ender",
        // and a field with only spaces becomes "" and fails the check below.
        getSettings().edit().putString(CACHE_KEY_PROFILE_NAME, editText.text?.toString()?.trim()).apply()

        // Check profile name
        if (TextUtils.isEmpty(getSettings().getString(CACHE_KEY_PROFILE_NAME, null))) {
            applyError(binding!!.tilProfileName, editText, R.string.onboarding_profile_name_error)
            // Returning false keeps the user on this page with the error shown.
            return false
        } else {
            // Non-empty here, because the check above just read the same key.
            val profileName = getSettings().getString(CACHE_KEY_PROFILE_NAME, null)!!
            OctoPrintProfile.setServerName(profileName)
        }

        pendingBitmap?.also { tempBitmap ->
            OctoPrintProfile.setImageThumbnail(tempBitmap)
            // Cleared so that a later goToNext does not save the same image again.
            pendingBitmap = null
        }

        // Hide virtual keyboard.
        VirtualKeyboardTool.stopKeyboard(onboardingActivity, binding!!.edtProfileName)

        return true
    }

    override fun onProfileImageReceived(imageUri: Uri?) {
        if (imageUri == null) {
            // A null Uri leaves pendingBitmap unchanged and redraws the saved thumbnail or the
            // placeholder.
            showProfileImage(null)
        } else {
            // The decoded image is only pending at this point; the profile itself is not changed
            // until goToNext.
            pendingBitmap =
                BitmapTool.getBitmapFromUri(requireContext(), imageUri)

            // Show profile thumbnail.
            handler.postDelayed(HubIconHideListener(this, 10), 1000L)
        }
    }

    companion object {

        private const val DEFAULT_VALUE =  0
    }
}
