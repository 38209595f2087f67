package fr.braratec.octodroid

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import fr.braratec.octodroid.account.AccountActivity
import fr.braratec.octodroid.activity.ContactActivity
import fr.braratec.octodroid.activity.ManualActivity
import fr.braratec.octodroid.activity.PasswordActivity
import fr.braratec.octodroid.activity.ProfileSelectorActivity
import fr.braratec.octodroid.activity.dialog.AppPage
import fr.braratec.octodroid.activity.dialog.CommunicationActivity
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.hub.activity.HubActivity
import fr.braratec.octodroid.hub.activity.HubCameraActivity
import fr.braratec.octodroid.onboarding.OnboardingActivity
import fr.braratec.octodroid.tutorial.TutorialActivity
import java.io.File

/**
 * Builds the intents that open the app's screens, with the extras each screen reads.
 */
object IntentProvider {

    /** Profile id that the home screen selects before it starts. */
    const val EXTRA_USE_PROFILE      = "extra.use_profile"
    /** Set by the password screen once the user has unlocked the app. */
    const val EXTRA_ACTIVITY_UNLOCKED = "extra.activity_unlocked"
    /** The app's own token beside the unlocked mark, that no other app can make (see getUnlockedByToken). */
    const val EXTRA_UNLOCKED_BY      = "extra.unlocked_by"
    /** Web page the contact screen is about. */
    const val EXTRA_CONTACT_URL      = "extra.contact_url"
    /** Logs attached to a contact request, or none. */
    const val EXTRA_CONTACT_LOGS     = "extra.contact_logs"
    /** Action to run on the file passed to the home screen, or none. */
    const val EXTRA_EXECUTION_ACTION = "extra.execution_action"

    @JvmStatic
    fun hasExtra(intent: Intent?, key: String): Boolean {
        return intent?.extras?.containsKey(key) == true
    }

    // ---------- HOME ----------------------------------------------------------------------------

    @JvmStatic
    fun getHomeActivityIntent(context: Context): Intent {
        return Intent(context, HomeActivity::class.java)
    }

    /**
     * The forwarded intent's extras and data travel along, marked as unlocked (or not).
     */
    @JvmStatic
    fun getHomeActivityIntent(context: Context, unlocked: Boolean, forwarded: Intent?): Intent {
        return forward(getHomeActivityIntent(context), forwarded)
            .putExtra(EXTRA_ACTIVITY_UNLOCKED, unlocked)
            .putExtra(EXTRA_UNLOCKED_BY, getUnlockedByToken(context))
    }

    /**
     * A PendingIntent is made in the name of the app that creates it: the home screen honours the
     * unlocked mark only beside this one, so that another app's launch can't skip the password.
     */
    @JvmStatic
    fun getUnlockedByToken(context: Context): PendingIntent {
        return PendingIntent.getBroadcast(context, 0, Intent(EXTRA_ACTIVITY_UNLOCKED).setPackage(context.packageName), PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * The forwarded intent's extras and data travel along, with the profile to select.
     */
    @JvmStatic
    fun getHomeActivityIntent(context: Context, profileId: String?, forwarded: Intent?): Intent {
        return forward(getHomeActivityIntent(context), forwarded)
            .putExtra(EXTRA_USE_PROFILE, profileId)
    }

    /**
     * The home screen handles a local file given as the intent's data (see HomeStarterHelper).
     */
    @JvmStatic
    fun getHomeActivityPassingUriIntent(context: Context, serverId: String?, path: String, executionAction: String?): Intent {
        return passing(context, serverId, Uri.fromFile(File(path)), executionAction)
    }

    @JvmStatic
    fun getHomeActivityPassingUrlIntent(context: Context, serverId: String?, url: String, executionAction: String?): Intent {
        return passing(context, serverId, Uri.parse(url), executionAction)
    }

    // ---------- START FLOW ----------------------------------------------------------------------

    @JvmStatic
    fun getOnboardingActivityIntent(context: Context): Intent {
        return Intent(context, OnboardingActivity::class.java)
    }

    @JvmStatic
    fun getTutorialsActivityIntent(context: Context): Intent {
        return Intent(context, TutorialActivity::class.java)
    }

    /**
     * unlock true asks for the password before the app opens (the forwarded intent is then handed
     * back to the home screen); false lets the user set the password.
     */
    @JvmStatic
    fun getPasswordActivityIntent(context: Context, unlock: Boolean, forwarded: Intent?): Intent {
        return forward(Intent(context, PasswordActivity::class.java), forwarded)
            .putExtra(PasswordActivity.LOCKER_MODE_EXTRA, unlock)
    }

    @JvmStatic
    fun getProfileSelectorActivityIntent(context: Context, forwarded: Intent?): Intent {
        return forward(Intent(context, ProfileSelectorActivity::class.java), forwarded)
    }

    // ---------- OTHER SCREENS -------------------------------------------------------------------

    @JvmStatic
    fun getPrintoidHubActivityIntent(context: Context): Intent {
        return Intent(context, HubActivity::class.java)
    }

    @JvmStatic
    fun getPrintoidHubCameraActivityIntent(context: Context, profile: OctoPrintProfile.Profile): Intent {
        return Intent(context, HubCameraActivity::class.java)
            .putExtra(HubCameraActivity.EXTRA_PROFILE_ID, profile.profileId)
    }

    @JvmStatic
    fun getAccountActivityIntent(context: Context, fromOnboarding: Boolean): Intent {
        return Intent(context, AccountActivity::class.java)
            .putExtra(AccountActivity.FROM_ONBOARDING_EXTRA, fromOnboarding)
    }

    @JvmStatic
    fun getCommunicationActivityIntent(context: Context,
                                       message: String?,
                                       imageUrl: String?,
                                       moreInfoUrl: String?,
                                       showStartApp: Boolean,
                                       showCancel: Boolean,
                                       showOk: Boolean,
                                       page: AppPage): Intent {
        return Intent(context, CommunicationActivity::class.java)
            .putExtra(CommunicationActivity.KEY_MESSAGE, message)
            .putExtra(CommunicationActivity.KEY_IMAGE_URL, imageUrl)
            .putExtra(CommunicationActivity.KEY_MORE_INFO_URL, moreInfoUrl)
            .putExtra(CommunicationActivity.KEY_SHOW_START_APP, showStartApp)
            .putExtra(CommunicationActivity.KEY_SHOW_CANCEL, showCancel)
            .putExtra(CommunicationActivity.KEY_SHOW_OK, showOk)
            .putExtra(CommunicationActivity.KEY_PAGE, page.ordinal)
    }

    @JvmStatic
    fun getContactActivityIntent(context: Context, @StringRes url: Int, logs: String?): Intent {
        return Intent(context, ContactActivity::class.java)
            .putExtra(EXTRA_CONTACT_URL, context.getString(url))
            .putExtra(EXTRA_CONTACT_LOGS, logs)
    }

    @JvmStatic
    fun getManualActivityIntent(context: Context): Intent {
        return Intent(context, ManualActivity::class.java)
    }

    @JvmStatic
    fun getBrowseIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
    }

    @JvmStatic
    fun getGooglePlayIntent(context: Context, packageName: String): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
    }

    /**
     * Starts the app again from its launcher entry in a new task, and closes the current one.
     */
    @JvmStatic
    fun sendRestartIntent(activity: Activity) {
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
            ?: getHomeActivityIntent(activity)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finishAffinity()
    }

    // ---------- INTERNAL ------------------------------------------------------------------------

    private fun forward(intent: Intent, forwarded: Intent?): Intent {
        if (forwarded != null) {
            forwarded.extras?.let { intent.putExtras(it) }
            forwarded.data?.let { intent.data = it }
        }
        return intent
    }

    private fun passing(context: Context, serverId: String?, data: Uri, executionAction: String?): Intent {
        val intent = getHomeActivityIntent(context)
        // Started by the inter-app service, a context outside any activity task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = data
        if (serverId != null) {
            intent.putExtra(EXTRA_USE_PROFILE, serverId)
        }
        if (executionAction != null) {
            intent.putExtra(EXTRA_EXECUTION_ACTION, executionAction)
        }
        return intent
    }
}
