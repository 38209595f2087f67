/*
 * Runs the account screen, which shows one of three panels from the current Firebase user:
 * signed-in management, the account chooser or the email sign-up form. onCreate wires their
 * controls to handler objects; results come back through the three listener interfaces and through
 * onBackupEnded and onRestoreEnded, which BackupStorageListener and RestoreStorageListener call.
 * Every callback hides the shared pbLoading bar, shows a red, green or neutral snackbar and may
 * switch panels. The fromOnboarding flag changes several steps: it hides the backup controls,
 * starts the form in sign-in mode, checks for a restore after login and sets a result after
 * account creation. binding, dataBackupCloud, vibration and handler are lateinit, so onCreate must
 * run before any other method.
 */
package fr.braratec.octodroid.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.google.firebase.auth.FirebaseUser
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.account.listener.OnAccountCreationListener
import fr.braratec.octodroid.account.listener.OnAccountLoginListener
import fr.braratec.octodroid.account.listener.OnAccountPasswordLostEmailSentListener
import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.databinding.AccountActivityBinding
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.tool.data.DataBackupCloud
import fr.braratec.octodroid.ui.ThemeManager
import fr.braratec.octodroid.ui.dialog.Snackbar
import unnamed.AccountToggleListener
import unnamed.AutoShutdownCheckedListener
import unnamed.AutomaticBackupCheckedListener
import unnamed.ChannelTokenListener
import unnamed.ClearGcodeClickListener
import unnamed.ClickHandler2
import unnamed.DeleteClickListener
import unnamed.DelayedEnableRunnable
import unnamed.DelayedShowTask
import unnamed.DispatchingClickListener2
import unnamed.PasswordLostClickListener
import unnamed.SignUpClickListener
import unnamed.SwitchClickListener
import unnamed.TempHeadDisableClickListener

class AccountActivity : PrintoidActivity(),
                        OnAccountCreationListener,
                        OnAccountLoginListener,
                        OnAccountPasswordLostEmailSentListener {

    // - Constants -
    companion object {

        /**
         * Tag passed to Log.i by every callback below.
         */
        private const val FROM_WHERE = "AccountActivity"
        /**
         * Boolean extra read in onCreate; when it is absent, fromOnboarding stays false.
         */
        const val FROM_ONBOARDING_EXTRA = "extra.from_onboarding"

        const val RESULT_CODE           = 9834
        /**
         * Result extra, set to true only when an account is created while fromOnboarding is true.
         */
        const val RESULT_ACCOUNT_CREATED = "extra.account_created"
    }

    // - Variables -
    lateinit var binding           : AccountActivityBinding
    /**
     * Built in onCreate and also read by RestoreStorageListener to show its dialog.
     */
    @Transient
    lateinit var dataBackupCloud   : DataBackupCloud
    lateinit var vibration         : Vibration
    /**
     * Main-looper handler that posts the 1500 ms follow-ups after account creation and after a
     * successful restore.
     */
    lateinit var handler           : Handler

    /**
     * Decides several steps in onCreate, onAccountCreation, onAccountLoggedIn, onRestoreEnded and
     * checkRestoreNeeded.
     */
    var fromOnboarding: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loaded first because the keep-screen-on check and the theme index below both read
        // AppConfig.
        AppConfig.load(this)

        // The flag is either added or cleared, so the window always follows the current setting.
        @Suppress("deprecation")
        if (AppConfig.isEnableKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // FLAG_SECURE blocks screenshots and hides the window in the recent-apps view while the
        // email and password fields can be on screen.
        @Suppress("deprecation")
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        // binding must be set before any view access below, including updateAccountViews.
        binding = AccountActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        this.dataBackupCloud = DataBackupCloud(this)
        this.vibration       = Vibration(this)
        this.handler         = Handler(Looper.getMainLooper())

        this.intent?.apply {
            extras?.apply {
                // Runs only when the intent has extras; otherwise the default false stays.
                this@AccountActivity.fromOnboarding = getBoolean(FROM_ONBOARDING_EXTRA, false)
            }
        }


        // - Get views back -
        updateAccountViews(Printoid.get().getFirebaseAccount().currentUser)

        // - Setup account views -

        // [ Account step (no account/ choose Google account / with your email) ]
        binding.apply {

            // Each handler gets this activity and an integer argument; what they do is defined in
            // their own classes.
            vgAccountCreation.btnWithEmail.setOnClickListener(        SwitchClickListener(this@AccountActivity, 0))
            vgAccountSignUpForm.tvPasswordLost.setOnClickListener(    PasswordLostClickListener(this@AccountActivity, 0))
            vgAccountSignUpForm.btnSignUp.setOnClickListener(         SignUpClickListener(this@AccountActivity, 0))

            // The box is checked only for onboarding, so the form starts in existing-user
            // (sign-in) mode.
            vgAccountSignUpForm.cbxAccountExisting.apply {
                isChecked = fromOnboarding
                setOnCheckedChangeListener(AccountToggleListener(this@AccountActivity))
            }

            // Needed because isChecked was set before the listener was attached, so that listener
            // never ran to lay out the form.
            updateSignUpForm(fromOnboarding)

            vgAccountCreation.btnWithGoogle.setOnClickListener(TempHeadDisableClickListener(this@AccountActivity, 0))
        }

        // [ Manage account step ]
        binding.apply {

            // NB: checked states are set before the listeners so that they are not triggered

            vgAccountSignedIn.cbxAutomaticBackup.apply {
                isChecked = dataBackupCloud.isAutoBackupOptionEnabled()
                setOnCheckedChangeListener(AutomaticBackupCheckedListener(this@AccountActivity, 0))
            }

            // During onboarding the automatic backup row, the automatic restore row and the backup
            // button are all hidden, but the restore and sign-out buttons stay.
            vgAccountSignedIn.vgAutomaticBackup.visibility = if (!fromOnboarding) View.VISIBLE else View.GONE

            vgAccountSignedIn.cbxAutomaticRestore.apply {
                isChecked = dataBackupCloud.isWarnToRestoreOptionEnabled()
                setOnCheckedChangeListener(AutoShutdownCheckedListener(this@AccountActivity, 0))
            }

            vgAccountSignedIn.vgAutomaticRestore.visibility = if (!fromOnboarding) View.VISIBLE else View.GONE

            vgAccountSignedIn.btnBackup.apply {
                visibility = if (!fromOnboarding) View.VISIBLE else View.GONE
                setOnClickListener(ClearGcodeClickListener(this@AccountActivity, 1))
            }

            vgAccountSignedIn.btnRestore.setOnClickListener(DeleteClickListener(this@AccountActivity, 0))

            vgAccountSignedIn.btnSignOut.setOnClickListener(DispatchingClickListener2(this@AccountActivity, 1))
        }

        // [ Other text views ]
        binding.tvIntroductionReadMore.setOnClickListener(ClickHandler2(this, 0))

        // - Apply theme look -
        ThemeManager.applyTheme(this, binding.vgAccountActivityRoot, AppConfig.getThemeIndex())
    }



    /**
     * Eventually uses the given [user] argument to update views:
     *
     * - Visible/ hidden views
     * - Texts and translations
     * - ...
     */
    fun updateAccountViews(user: FirebaseUser?) {

        // Signed in: showing user statuses
        if (user != null) {

            // With a non-empty displayName the label reads "<name>\n(<email>)"; with a null or
            // empty name it shows only the email.
            binding.vgAccountSignedIn.tvSignedAs.apply {
                text = getString(
                    R.string.account_introduction_signed_as,
                    if(!user.displayName.isNullOrEmpty()) "${user.displayName}\n(${user.email})" else user.email
                )
                visibility = View.VISIBLE
            }

            // The sign-up form is hidden in both branches, so calling this method also closes the
            // form, which onBackPressed relies on.
            binding.vgAccountSignedIn.root.visibility = View.VISIBLE
            binding.vgAccountCreation.root.visibility = View.GONE
            binding.vgAccountSignUpForm.root.visibility = View.GONE
        }

        // Not signed in
        else {

            binding.vgAccountSignedIn.tvSignedAs.visibility = View.GONE
            binding.vgAccountSignedIn.root.visibility = View.GONE
            binding.vgAccountCreation.root.visibility = View.VISIBLE
            binding.vgAccountSignUpForm.root.visibility = View.GONE
        }
    }

    /**
     * Populates the choose sign up (not existing user yet) form
     */
    fun updateSignUpForm(existingUser: Boolean) {

        // existingUser true hides the introduction and password confirmation, shows the
        // password-lost link and uses the sign-in title; false does the reverse.
        binding.vgAccountSignUpForm.apply {
            tvSignUpIntroduction.visibility = if (existingUser) View.GONE else View.VISIBLE
            tilPasswordConfirm.visibility   = if (existingUser) View.GONE else View.VISIBLE
            tvPasswordLost.visibility       = if (existingUser) View.VISIBLE else View.GONE

            tvSignUp.setText(
                    if (existingUser) R.string.account_sign_in_with_email
                    else R.string.account_sign_up
            )
        }
    }

    /**
     * Checks whether current data needs to be restored from the cloud backup.
     */
    fun checkRestoreNeeded(playClickSound: Boolean) {
        // Vibrates only for a user action; onAccountLoggedIn passes false.
        if (playClickSound) vibration.normal()

        // The bar stays visible until a callback hides it. The first argument is true except
        // during onboarding, and the answer goes to the ChannelTokenListener built here.
        binding.pbLoading.visibility = View.VISIBLE
        dataBackupCloud.needsRestoration(
                !fromOnboarding,
                ChannelTokenListener(this)
        )
    }



    // - Interface OnAccountCreationListener -
    override fun onAccountCreation(success: Boolean, user: FirebaseUser?) {
        // Logs the whole user object, not just the flag.
        Log.i(FROM_WHERE, "onAccountCreation.success= $success, user=$user")
        binding.pbLoading.visibility = View.GONE

        Snackbar(binding.vgAccountActivityRoot, null, -1).apply {

            // Error creating account
            if (!success || user == null) {
                // Any failure flag or null user counts as failure, even when success is true.
                setText(R.string.account_created_with_failure)
                setColors(
                        R.color.default_color_red,
                        R.color.text_light_0
                )
            }

            // Account creation success: full status info now available
            else {
                // Names the user by displayName when it is non-empty, otherwise by email.
                setText(getString(
                        R.string.account_created_with_success,
                            if (!user.displayName.isNullOrEmpty()) user.displayName
                                                  else user.email
                ))

                setColors(
                        R.color.default_color_green,
                        R.color.text_light_0
                )
            }

            show()
        }

        // Take action after account creation
        if (success && user != null) {

            Log.i(FROM_WHERE, "take action after account creation: fromOnboarding=$fromOnboarding")

            // If created from onboarding: set the result and leave after a delay
            if (fromOnboarding) {
                val resultIntent = Intent().apply {
                    putExtra(RESULT_ACCOUNT_CREATED, true)
                }

                // Result RESULT_OK carries RESULT_ACCOUNT_CREATED = true for the launching screen.
                setResult(Activity.RESULT_OK, resultIntent)

                // Runs 1500 ms after the snackbar is shown.
                handler.postDelayed(
                        DelayedEnableRunnable(this, 3),
                        1500L
                )
            }
            else {
                // Outside onboarding, the screen switches straight to the signed-in panel.
                updateAccountViews(user)
            }
        }
    }


    // - Interface OnAccountLoginListener -
    override fun onAccountLoggedIn(success: Boolean, user: FirebaseUser?) {
        Log.i(FROM_WHERE, "onAccountLoggedIn.success= $success")

        binding.pbLoading.visibility = View.GONE

        Snackbar(binding.vgAccountActivityRoot, null, -1).apply {

            // Error logging in
            if (!success || user == null) {
                // As in onAccountCreation, a null user is reported as a failure.
                setText(R.string.account_logged_with_failure)
                setColors(
                        R.color.default_color_red,
                        R.color.text_light_0
                )
            }

            // Account logged in
            else {
                setText(getString(
                        R.string.account_logged_with_success,
                        if (!user.displayName.isNullOrEmpty()) user.displayName else user.email
                ))

                setColors(
                        R.color.default_color_green,
                        R.color.text_light_0
                )

                // Panels are switched before show() is called.
                updateAccountViews(user)

                // If from install: also check if restore is needed
                if (fromOnboarding) {
                    // Restarts pbLoading, which was just hidden, until the restore answer comes
                    // back.
                    checkRestoreNeeded(playClickSound = false)
                }
            }

            show()
        }
    }


    // - Interface OnAccountPasswordLostEmailSentListener -
    override fun onPasswordLostEmailSent(success: Boolean, email: String) {
        Log.i(FROM_WHERE, "onPasswordLostEmailSent.success= $success")

        // Hides the bar whether or not the email was sent.
        binding.pbLoading.visibility = View.GONE

        Snackbar(binding.vgAccountActivityRoot, null, -1).apply {

            // Error sending email
            if (!success) {
                // The address is put into both the error and the success message.
                setText(getString(R.string.account_password_lost_email_error, email))
                setColors(
                        R.color.default_color_red,
                        R.color.text_light_0
                )
            }

            // Password lost email sent
            else {
                setText(getString(R.string.account_password_lost_email_sent, email))
                setColors(
                        R.color.default_color_green,
                        R.color.text_light_0
                )
            }

            show()
        }
    }


    /**
     * Called from [BackupStorageListener] when the cloud backup has ended.
     */
    fun onBackupEnded(success: Boolean) {
        // Only hides the bar and reports; no panel changes.
        Log.i(FROM_WHERE, "onBackupEnded.success= $success")
        binding.pbLoading.visibility = View.GONE

        Snackbar(binding.vgAccountActivityRoot, null, -1).apply {

            if (success) {
                setText(R.string.account_backup_success)
                setColors(
                        R.color.default_color_green,
                        R.color.text_light_0
                )
            }
            else {
                setText(R.string.account_backup_failure)
                setColors(
                        R.color.default_color_red,
                        R.color.text_light_0
                )
            }

            show()
        }
    }

    /**
     * Similar logic as [onBackupEnded], but handling update completion after restore.
     */
    fun onRestoreEnded(success: Boolean, wasNeeded: Boolean) {
        // RestoreStorageListener always passes wasNeeded = true; false gives neutral snackbar
        // colors whatever success is.
        Log.i(FROM_WHERE, "onRestoreEnded.success= $success, wasNeeded=$wasNeeded")
        binding.pbLoading.visibility = View.GONE

        Snackbar(binding.vgAccountActivityRoot, null, -1).apply {

            // Restore not needed
            if (!wasNeeded) {
                setText(R.string.account_restore_not_needed)
                setColors(
                        R.color.snackbar_background,
                        R.color.snackbar_text
                )
            }

            // Restore needed: report its result, and schedule the follow-up action on success
            else {

                if (success) {
                    setText(R.string.account_restore_success)
                    setColors(
                            R.color.default_color_green,
                            R.color.text_light_0
                    )

                    // During onboarding the bar is shown again so that it covers the 1500 ms wait,
                    // and onBackPressed ignores Back while it is visible.
                    if (fromOnboarding) {
                        binding.pbLoading.visibility = View.VISIBLE
                    }

                    // Posted on every successful restore, onboarding or not.
                    handler.postDelayed(
                            DelayedShowTask(this@AccountActivity, 5),
                            1500L
                    )
                }

                else {
                    // A failure posts nothing and leaves the bar hidden.
                    setText(R.string.account_restore_failure)
                    setColors(
                            R.color.default_color_red,
                            R.color.text_light_0
                    )
                }
            }

            show()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only this request code is handled; the data and this activity go to the Firebase
        // account's Google sign-in handler.
        if (requestCode == 5687) {
            Printoid.get().getFirebaseAccount().onSignInWithGoogleAccountResult(data, this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // While pbLoading is visible, Back is ignored, so the screen cannot be left during an
        // operation.
        if (binding.pbLoading.visibility == View.VISIBLE) {
            return
        }

        // In case sign up/ sing in (with email form is shown): revert to account chooser
        if (binding.vgAccountSignUpForm.root.visibility == View.VISIBLE) {
            // From the form, Back goes to the chooser or the signed-in panel, depending on
            // currentUser, instead of finishing.
            updateAccountViews(Printoid.get().getFirebaseAccount().currentUser)
        }

        // Else: finish activity
        else {
            super.onBackPressed()
        }
    }
}
