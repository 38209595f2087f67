package fr.braratec.octodroid.tool;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.activity.dialog.RateAppActivity;

/**
 * Asks the user to rate the app.
 */
public final class RateAppTool {

    private RateAppTool() {
    }

    /**
     * Opens the rating request screen, which records the user's answer itself.
     */
    public static void requestRateApp(@Nullable final Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        activity.startActivity(new Intent(activity, RateAppActivity.class));
    }
}
