package fr.braratec.octodroid.home;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.enumeration.AutoLock;
import fr.braratec.octodroid.event.home.InteractionTimeoutEvent;
import fr.braratec.octodroid.tool.Log;

import java.util.concurrent.TimeUnit;

import unnamed.TaskRunnable;

/**
 * Watches the user's interactions with the home screen. Each touch restarts two timers: step 1
 * locks the screen after the auto-lock delay, step 2 (after screenSaverTimeout) may open the
 * screen saver. Both reach HomeEventHelper as an InteractionTimeoutEvent.
 */
public class HomeInteractionsHelper extends AbstractHomeHelper {

    /**
     * Time without interaction before the screen saver step.
     */
    public static final long screenSaverTimeout = TimeUnit.MINUTES.toMillis(1);

    public final Handler  handler = new Handler(Looper.getMainLooper());

    /**
     * Step 2: posts the screen saver step, or restarts the timer while the activity is paused.
     */
    public final Runnable screenSaverTask = new TaskRunnable(this, 7);

    /**
     * Step 1: the auto-lock delay has passed.
     */
    public final Runnable autoLockTask = () -> {
        Log.i("Interactions", "onInteractionTimeoutStep1 after " + AppConfig.getAutoLock().getSeconds() + " sec");
        Printoid.getDefaultEventBus().post(new InteractionTimeoutEvent(InteractionTimeoutEvent.STEP_1, false));
    };

    /**
     * True between onPause and onResume of the activity.
     */
    public boolean activityPaused = false;

    public HomeInteractionsHelper(@NonNull final HomeActivity activity) {
        super(activity);
    }

    public void startTimeoutTimer() {
        stopTimeoutTimer();

        final AutoLock autoLock = AppConfig.getAutoLock();
        if (autoLock.getEnabled()) {
            handler.postDelayed(autoLockTask, TimeUnit.SECONDS.toMillis(autoLock.getSeconds()));
        }

        if (AppConfig.isEnableScreenSaver()) {
            handler.postDelayed(screenSaverTask, screenSaverTimeout);
        }
    }

    public void stopTimeoutTimer() {
        handler.removeCallbacks(autoLockTask);
        handler.removeCallbacks(screenSaverTask);
    }

    public void onUserInteraction() {
        startTimeoutTimer();
    }

    public void onResume() {
        activityPaused = false;
        startTimeoutTimer();
    }

    public void onPause() {
        activityPaused = true;
        handler.removeCallbacks(autoLockTask);
    }
}
