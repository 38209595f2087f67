/*
 * PIN keypad screen with two modes, driven by four-digit entries collected in enteredPassword. In
 * unlock mode it compares the entry, or a fingerprint match on Android 6.0 and later, with the
 * saved password and posts the unlock action. In locker mode, lockerStage walks through three
 * steps: check the current password (skipped when the saved one is "0000"), enter a new one, then
 * confirm it. onDestroy then stores the new password only if the walk reached stage 4, and
 * otherwise switches the locker off. Delayed tasks on the shared handler reset or advance the
 * screen, and onDestroy clears them.
 */
package fr.braratec.octodroid.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.activity.base.PrintoidActivity;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.FingerPrintTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.DelayedErrorResetTask;
import unnamed.DelayedResetTask;
import unnamed.DelayedUnlockTask;
import unnamed.FragmentActionRunnable;
import unnamed.IntArrayHelper;

public class PasswordActivity extends PrintoidActivity implements View.OnClickListener, FingerPrintTool.FingerPrintCallback {

    /* Statics
     * ------------------------------------------------------------------------------------------ */

    public static final String LOCKER_MODE_EXTRA = "extra.locker_mode";

    /* Objects - Views
     * ------------------------------------------------------------------------------------------ */

    public TextView              titleView;
    /**
     * Shows one bullet per slot, filled or empty, and never shows the digits themselves.
     */
    public TextView              passwordView;

    public TextView              cancelView;
    public TextView              button0;
    public TextView              button1;
    public TextView              button2;
    public TextView              button3;
    public TextView              button4;
    public TextView              button5;
    public TextView              button6;
    public TextView              button7;
    public TextView              button8;
    public TextView              button9;
    public TextView              backButton;

    public AppCompatImageView fingerprintIcon;

    /* Objects
     * ------------------------------------------------------------------------------------------ */

    public        Handler          handler;
    public        Vibration        vibration;

    /**
     * Created only on Android 6.0 and later; on older versions it stays null and the fingerprint
     * code paths are skipped.
     */
    public        FingerPrintTool fingerPrintTool;

    /**
     * Holds at most four digits; reaching four triggers the check in onDigitEntered.
     */
    public        String           enteredPassword = "";
    /**
     * The first entry of the new password, kept so that the confirmation entry can be compared
     * with it.
     */
    public        String           newPassword     = "";
    public        String           savedPassword   = "";

    public        boolean          lockerMode;
    /**
     * Set to 1 or 2 in onCreate and advanced to 2, 3 or 4 by onDigitEntered; onDestroy acts on the
     * value 4.
     */
    public        int              lockerStage     = 0;

    /* Interface methods implementation
     * ------------------------------------------------------------------------------------------ */

    @Override
    public void onAuthenticated() {
        // Takes the same success path as a correct PIN: green icon, "unlocked" title, then a
        // FragmentActionRunnable after 100 ms.
        AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.LOCKER,
                                           AnalyticsHelper.ItemCategory.UNLOCKED,
                                           "fingerprint");

        this.vibration.normal();
        this.fingerprintIcon.setColorFilter(ContextCompat.getColor(this,
                                                                   R.color.default_color_green),
                                            PorterDuff.Mode.MULTIPLY);

        this.titleView.setText(R.string.locker_unlocked);

        this.handler.postDelayed(new FragmentActionRunnable(this,
                                                            4),
                                 100L);
    }

    @Override
    public void onError() {
        this.vibration.error();

        this.fingerprintIcon.setColorFilter(ContextCompat.getColor(this,
                                                                   R.color.default_color_red),
                                            PorterDuff.Mode.MULTIPLY);

        // The icon turns red, and an error reset is scheduled one second later while the shake
        // animation plays.
        this.handler.postDelayed(new DelayedErrorResetTask(this,
                                                           4),
                                 1000L);

        this.fingerprintIcon.startAnimation(AnimationUtils.loadAnimation(this,
                                                                         R.anim.shake_anim));
    }

    /* View.onClickListener interface
     * ------------------------------------------------------------------------------------------ */

    @Override
    public void onClick(View view) {
        // Every recognised click, including cancel and back, gives the normal vibration before it
        // is handled.
        this.vibration.normal();

        if (view.equals(this.cancelView)) {
            finish();
        } else if (view.equals(this.button0)) {
            onDigitEntered("0");
        } else if (view.equals(this.button1)) {
            onDigitEntered("1");
        } else if (view.equals(this.button2)) {
            onDigitEntered("2");
        } else if (view.equals(this.button3)) {
            onDigitEntered("3");
        } else if (view.equals(this.button4)) {
            onDigitEntered("4");
        } else if (view.equals(this.button5)) {
            onDigitEntered("5");
        } else if (view.equals(this.button6)) {
            onDigitEntered("6");
        } else if (view.equals(this.button7)) {
            onDigitEntered("7");
        } else if (view.equals(this.button8)) {
            onDigitEntered("8");
        } else if (view.equals(this.button9)) {
            onDigitEntered("9");
        } else if (view.equals(this.backButton)) {
            // Back drops the last digit. onDigitEntered(null) then only redraws the bullets,
            // because a null digit adds nothing. Back is disabled again once the entry is empty.
            if (this.enteredPassword.length() > 0) {
                this.enteredPassword = this.enteredPassword.substring(0,
                                                                      this.enteredPassword.length() - 1);

                onDigitEntered(null);

                this.backButton.setEnabled(!this.enteredPassword.isEmpty());
            }
        }
    }

    /* Activity hooks
     * ------------------------------------------------------------------------------------------ */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppConfig.load(this);

        // The keep-screen-on flag is set or cleared explicitly, so the window always follows the
        // current setting.
        if (AppConfig.isEnableKeepScreenOn()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setContentView(R.layout.octo_password);

        Intent intent = getIntent();

        if (intent != null) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                this.lockerMode = !bundle.getBoolean(PasswordActivity.LOCKER_MODE_EXTRA);
            }
        }

        // Read once here, so later changes to the stored password do not affect this screen
        // instance.
        this.savedPassword = AppConfig.getPassword();

        this.vibration = new Vibration(this);

        this.handler = new Handler();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            this.fingerPrintTool = new FingerPrintTool(this,
                                                       getSystemService(FingerprintManager.class),
                                                       this);
        }

        // Views
        this.titleView = findViewById(R.id.tv_title);
        this.passwordView = findViewById(R.id.tv_password);

        this.cancelView = findViewById(R.id.tv_cancel);

        this.button0 = findViewById(R.id.tv_button_0);
        this.button1 = findViewById(R.id.tv_button_1);
        this.button2 = findViewById(R.id.tv_button_2);
        this.button3 = findViewById(R.id.tv_button_3);
        this.button4 = findViewById(R.id.tv_button_4);
        this.button5 = findViewById(R.id.tv_button_5);
        this.button6 = findViewById(R.id.tv_button_6);
        this.button7 = findViewById(R.id.tv_button_7);
        this.button8 = findViewById(R.id.tv_button_8);
        this.button9 = findViewById(R.id.tv_button_9);
        this.backButton = findViewById(R.id.tv_button_back);

        this.fingerprintIcon = findViewById(R.id.iv_fingerprint);

        // Click listeners
        this.cancelView.setOnClickListener(this);

        this.button0.setOnClickListener(this);
        this.button1.setOnClickListener(this);
        this.button2.setOnClickListener(this);
        this.button3.setOnClickListener(this);
        this.button4.setOnClickListener(this);
        this.button5.setOnClickListener(this);
        this.button6.setOnClickListener(this);
        this.button7.setOnClickListener(this);
        this.button8.setOnClickListener(this);
        this.button9.setOnClickListener(this);

        this.backButton.setOnClickListener(this);

        // Back starts disabled because there is nothing to delete until the first digit is
        // entered.
        this.backButton.setEnabled(false);

        if (this.lockerMode) {
            // A saved password of "0000" skips the current-password check, so the walk starts
            // directly at stage 2.
            if ("0000".equals(this.savedPassword)) {
                this.lockerStage = 2;
            } else {
                this.lockerStage = 1;
            }

            updateTitle();
        } else {
            this.titleView.setText(R.string.locker_enter_password);
        }

        ThemeManager.applyTheme(this,
                                findViewById(R.id.viewGroup_root_password_locker),
                                AppConfig.getThemeIndex());
        ThemeManager.applyThemeOnWindow(this,
                                        getWindow());
    }

    @Override
    public void onDestroy() {
        // Cancels every pending delayed task, so none of them runs against a destroyed activity.
        this.handler.removeCallbacksAndMessages(null);

        if (this.lockerMode) {
            // Only a completed walk stores enteredPassword, which at this point holds the
            // confirmed new PIN. Cancelling or leaving earlier turns the locker setting off
            // instead.
            if (this.lockerStage == 4) {
                AppConfig.setPassword(this.enteredPassword);
                AppConfig.save(this);
            } else {
                AppConfig.setEnablePasswordLocker(false);
            }
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Mirrors the condition in onResume, because listening is only ever started outside
            // locker mode.
            if (this.fingerPrintTool != null && !this.lockerMode) {
                this.fingerPrintTool.stopListening();
            }
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.fingerPrintTool != null) {
                // Fingerprint unlock is offered only in unlock mode and only when the tool reports
                // that it is available; otherwise the icon stays hidden but keeps its space.
                if (this.fingerPrintTool.isFingerprintAuthAvailable() && !this.lockerMode) {
                    this.fingerPrintTool.startListening();

                    this.titleView.setText(R.string.locker_enter_password_or_fingerprint);

                    this.fingerprintIcon.setVisibility(View.VISIBLE);
                } else {
                    this.fingerprintIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                this.fingerprintIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            this.fingerprintIcon.setVisibility(View.INVISIBLE);
        }
    }

    /* Internal
     * ------------------------------------------------------------------------------------------ */

    public final void onDigitEntered(String digit) {
        // A null or empty digit adds nothing, which lets the back button reuse this method just to
        // redraw.
        if (!TextUtils.isEmpty(digit)) {
            this.enteredPassword = this.enteredPassword + digit;

            this.backButton.setEnabled(true);
        }

        // Four digits is the fixed PIN length, and every check happens at exactly this length.
        if (this.enteredPassword.length() == 4) {
            if (this.lockerMode) {
                // The stage is mapped to a zero-based step before switching on it
                switch (IntArrayHelper.decrement(this.lockerStage)) {
                    // Current-password check: a match moves to stage 2, and a mismatch leaves the
                    // stage unchanged so that the user can try again.
                    case 0:
                        if (this.enteredPassword.equals(this.savedPassword)) {
                            onPasswordChecked(true);

                            this.lockerStage = 2;
                        } else {
                            onPasswordChecked(false);
                        }

                        break;

                    // Any four digits are accepted as the new password and kept in newPassword for
                    // the confirmation step, and the stage moves to 3.
                    case 1:
                        this.newPassword = this.enteredPassword;

                        onPasswordChecked(true);

                        this.lockerStage = 3;

                        break;

                    // Confirmation: only an exact match with newPassword moves to stage 4;
                    // otherwise the stage stays at 3.
                    case 2:
                        if (this.newPassword.equals(this.enteredPassword)) {
                            onPasswordChecked(true);

                            this.lockerStage = 4;
                        } else {
                            onPasswordChecked(false);
                        }

                        break;

                    default:
                        break;
                }

                // The title is refreshed after the stage change, so it always prompts for the next
                // step.
                updateTitle();
            } else {
                if (this.enteredPassword.equals(this.savedPassword)) {
                    onPasswordChecked(true);
                } else {
                    onPasswordChecked(false);
                }
            }
        } else {
            // Builds the bullet display for fewer than four digits: filled bullets first, each
            // followed by a space, then empty bullets, with a space after all but the fourth slot.
            // With two digits entered the result is filled, filled, empty, empty.
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < this.enteredPassword.length(); i++) {
                builder.append(getString(R.string.locker_password_bullet_full));
                builder.append(" ");
            }

            for (int i = this.enteredPassword.length(); i < 4; i++) {
                if (i < 3) {
                    builder.append(getString(R.string.locker_password_bullet));
                    builder.append(" ");
                } else {
                    builder.append(getString(R.string.locker_password_bullet));
                }
            }

            this.passwordView.setText(builder.toString());
        }
    }

    /**
     * Shows four filled bullets and then picks the follow-up. Callers run this before they
     * reassign lockerStage, so it sees the stage in which the entry was made.
     */
    public final void onPasswordChecked(boolean valid) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < 4; i++) {
            if (i < 3) {
                builder.append(getString(R.string.locker_password_bullet_full));
                builder.append(" ");
            } else {
                builder.append(getString(R.string.locker_password_bullet_full));
            }
        }

        this.passwordView.setText(builder.toString());

        // In unlock mode, a correct PIN locks the keypad and posts the same unlock action that the
        // fingerprint path uses.
        if (valid && !this.lockerMode) {
            AnalyticsHelper.sendAnalyticsEvent(AnalyticsHelper.Event.LOCKER,
                                               AnalyticsHelper.ItemCategory.UNLOCKED,
                                               "password");

            setKeypadEnabled(false);

            this.titleView.setText(R.string.locker_unlocked);

            this.handler.postDelayed(new FragmentActionRunnable(this,
                                                                4),
                                     100);
        } else {
            if (valid && this.lockerStage == 2) {
                setKeypadEnabled(false);

                // A correct entry while lockerStage is 2 locks the keypad and schedules
                // DelayedUnlockTask after 500 ms.
                this.handler.postDelayed(new DelayedUnlockTask(this,
                                                               6),
                                         500);
            } else if (valid && this.lockerStage == 3) {
                // finish() does not destroy the activity immediately, so the caller's assignment
                // of the next stage happens before onDestroy reads it.
                finish();
            } else if ((!valid && !this.lockerMode) || this.lockerStage == 1 || this.lockerStage == 3) {
                if (!valid) {
                    this.vibration.error();
                }

                // After ~ 1/2 second, reset the keypad
                setKeypadEnabled(false);
                this.handler.postDelayed(new DelayedResetTask(this,
                                                              4),
                                         500);
            }
        }
    }

    /**
     * Only the ten digit buttons are affected; cancel and back stay usable.
     */
    public final void setKeypadEnabled(boolean enabled) {
        this.button0.setEnabled(enabled);
        this.button1.setEnabled(enabled);
        this.button2.setEnabled(enabled);
        this.button3.setEnabled(enabled);
        this.button4.setEnabled(enabled);
        this.button5.setEnabled(enabled);
        this.button6.setEnabled(enabled);
        this.button7.setEnabled(enabled);
        this.button8.setEnabled(enabled);
        this.button9.setEnabled(enabled);
    }

    /**
     * Selects the prompt for the current step. Stage values outside the three handled cases leave
     * the title unchanged.
     */
    public final void updateTitle() {
        switch (IntArrayHelper.decrement(this.lockerStage)) {
            case 0:
                this.titleView.setText(R.string.locker_enter_current_password);
                break;

            case 1:
                this.titleView.setText(R.string.locker_enter_new_password_1);
                break;

            case 2:
                this.titleView.setText(R.string.locker_enter_new_password_2);
                break;

            default:
                break;
        }
    }

}
