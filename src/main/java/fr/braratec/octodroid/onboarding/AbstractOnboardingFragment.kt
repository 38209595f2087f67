/*
 * Base class for the onboarding pages. onCreate casts the host activity to OnboardingActivity and
 * creates a Vibration and a main-looper Handler. onViewCreated then tells the activity which page
 * class has loaded. Subclasses implement goToBack and goToNext, whose Boolean results say whether
 * the move may go ahead. Pages share their entered values through the activity's preferences,
 * using the cache keys in the companion. The applyError helpers set or clear a field's error.
 */
package fr.braratec.octodroid.onboarding

import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.ui.view.edit.DefaultTextInputEditText
import unnamed.IpAddressInputFilter

abstract class AbstractOnboardingFragment : Fragment() {

    lateinit var onboardingActivity: OnboardingActivity
    lateinit var handler: Handler

    lateinit var vibration: Vibration


    open fun onSelected() {}
    abstract fun goToBack(): Boolean
    abstract fun goToNext(): Boolean

    open fun onProfileImageReceived(imageUri: Uri?) {}

    /* Lifecycle events */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This cast throws if the fragment is hosted by any other activity, and it must run before
        // getSettings or getNewProfileId is used.
        onboardingActivity = (activity as OnboardingActivity)

        vibration = Vibration(context)
        // Bound to the main looper, so work that pages post runs on the UI thread.
        handler = Handler(Looper.getMainLooper())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passes the concrete subclass class, for example OnboardingFragment02ProfileName, not
        // this base class.
        onboardingActivity.onFragmentLoaded(javaClass)
    }


    /* Helpers */

    fun getSettings(): SharedPreferences {
        return onboardingActivity.preferences
    }

    // Property form of getSettings() for the pages that read `settings`.
    val settings: SharedPreferences
        /**
         * JvmName renames the getter, because a default getter named getSettings would clash on
         * the JVM with the getSettings() function above.
         */
        @JvmName("settingsProperty") get() = getSettings()

    fun getNewProfileId(): String {
        return onboardingActivity.getNewProfileId()
    }

    fun applyError(til: TextInputLayout, edt: DefaultTextInputEditText, @StringRes errorRes: Int = 0) {
        // A zero resource id means no message, so the field's error is cleared instead of showing
        // a string.
        val errorString = if (errorRes != 0) {
            getString(errorRes)
        } else null

        applyError(til, edt, errorString)
    }

    fun applyError(til: TextInputLayout, edt: DefaultTextInputEditText, error: String? = null) {

        // Apply error string, and enable error display only when there is one.
        til.error = error
        // A null or empty message both clears the text and turns off error display, so the layout
        // does not keep room for an empty error line.
        til.isErrorEnabled = !TextUtils.isEmpty(error)
    }

    companion object {

        /**
         * All keys share the onboarding.cache prefix and live in the activity's preferences, so a
         * value entered on one page is still there when the user comes back.
         */
        const val CACHE_KEY_LAN_IP           = "onboarding.cache.lan_ip"
        const val CACHE_KEY_LAN_PORT         = "onboarding.cache.lan_port"
        const val CACHE_KEY_WAN_IP           = "onboarding.cache.wan_ip"
        const val CACHE_KEY_WAN_PORT         = "onboarding.cache.wan_port"
        const val CACHE_KEY_SSL_ENABLED      = "onboarding.cache.ssl_enabled"
        const val CACHE_KEY_OCTOPRINT_LOGIN  = "onboarding.cache.octoprint_login"
        const val CACHE_KEY_OCTOPRINT_PASSWORD = "onboarding.cache.octoprint_password"
        const val CACHE_KEY_AUTH_ENABLED     = "onboarding.cache.auth_enabled"
        const val CACHE_KEY_AUTH_LOGIN       = "onboarding.cache.auth_login"
        const val CACHE_KEY_AUTH_PASSWORD    = "onboarding.cache.auth_password"
        const val CACHE_KEY_API_KEY          = "onboarding.cache.api_key"

        const val CACHE_KEY_OCTOEVERYWHERE = "onboarding.cache.octoeverywhere"
        const val CACHE_KEY_TSD = "onboarding.cache.tsd"

        const val CACHE_KEY_SSH_LOGIN        = "onboarding.cache.ssh_login"
        const val CACHE_KEY_SSH_PASSWORD     = "onboarding.cache.ssh_password"
        const val CACHE_KEY_SSH_PORT         = "onboarding.cache.ssh_port"

        const val CACHE_KEY_PROFILE_NAME = "onboarding.cache.profile_name"
    }

    fun setIpInputFilter(input: EditText) {
        // Assigning the array replaces all filters already on the input, including any length
        // limit from the layout.
        input.filters = arrayOf<InputFilter>(IpAddressInputFilter())
    }
}
