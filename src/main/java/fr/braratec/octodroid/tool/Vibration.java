/*
 * Plays short one-shot buzzes and fixed multi-step patterns through the system vibrator. The
 * public methods only pick a duration or a pattern. Two private vibrate overloads first pass the
 * canVibrate check, which needs the haptic setting on and a device that has a vibrator, and then
 * choose the API by Android version.
 */
package fr.braratec.octodroid.tool;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.config.AppConfig;

/**
 * Short haptic feedbacks of the app. Each one is played only when haptic feedback is enabled in
 * the app settings.
 */
public class Vibration {

    /**
     * Each pattern alternates off and on durations in milliseconds, starting with a delay: INFO
     * waits 0 ms, buzzes 80, pauses 120, then buzzes 80.
     */
    private static final long[] INFO_PATTERN     = {0, 80, 120, 80};
    private static final long[] ERROR_PATTERN    = {0, 60, 80, 60, 80, 60};
    private static final long[] PRIORITY_PATTERN = {0, 150, 100, 150};

    @Nullable
    private final Vibrator vibrator;

    public Vibration(@Nullable final Context context) {
        // A null context leaves the vibrator null, which canVibrate turns into a silent no-op for
        // every feedback.
        this.vibrator = context == null ? null : (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * The pattern of the "info" feedback, also given to the notification channels.
     */
    public static long[] getInfoPattern() {
        // Hands out a copy, so a caller that changes the array cannot change what info() plays.
        return INFO_PATTERN.clone();
    }

    public void small() {
        vibrate(15);
    }

    public void normal() {
        vibrate(30);
    }

    public void on() {
        vibrate(50);
    }

    public void info() {
        vibrate(INFO_PATTERN);
    }

    public void error() {
        vibrate(ERROR_PATTERN);
    }

    public void priority() {
        vibrate(PRIORITY_PATTERN);
    }

    private boolean canVibrate() {
        return AppConfig.isEnableHaptic() && vibrator != null && vibrator.hasVibrator();
    }

    private void vibrate(final long millis) {
        if (!canVibrate()) return;
        // From Android O the VibrationEffect API is used; older versions fall back to the
        // deprecated duration and pattern calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }

    private void vibrate(final long[] pattern) {
        if (!canVibrate()) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A repeat index of -1 plays the waveform once instead of looping it.
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
        } else {
            vibrator.vibrate(pattern, -1);
        }
    }
}
