/*
 * One object serves as click handler for three screens and, on the plugin page, as the listener of
 * the command it sends. The action fixed at construction decides how target is cast: 0 expects the
 * plugin fragment, 2 the onboarding page, and any other value the tutorial page. Only action 0
 * registers this object as a command listener, so onSuccess and onFailure find the plugin fragment
 * in target.
 */
package unnamed;

import android.view.HapticFeedbackConstants;
import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid;
import fr.braratec.octodroid.onboarding.OnboardingFragment06Tsd;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tutorial.TutoFragmentWebSite;

/**
 * Picked by action:
 * 0: app's server plugin page: the board (SoC) temperature typed is sent as the notification
 *    threshold; text that is not a number sends nothing;
 * 2: TSD onboarding page's "read more": the plugin's configuration page opens;
 * 3: tutorial web site page: the tutorials page opens.
 */
public final class CameraIconClickListener implements View.OnClickListener, PrintoidPlugin.OnCommandListener {

    /**
     * Held as Object and cast in each branch, so a target that does not match the action fails
     * with a ClassCastException on click.
     */
    public final Object target;
    public final int action;

    public CameraIconClickListener(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                final FragmentPluginPrintoid fragment = (FragmentPluginPrintoid) target;
                final int threshold;
                try {
                    // Empty text or text like "12.5" throws here, while "-5" parses and is sent as
                    // it is.
                    threshold = Integer.parseInt(fragment.socTemperatureEdit.getText().toString());
                }
                catch (NumberFormatException e) {
                    Log.w("FragPluginPrintoid", "setSoCTemperature", e);
                    // Returning before setLoading keeps the page out of its loading state when
                    // nothing was sent.
                    return;
                }
                Log.i("FragPluginPrintoid", "setSoCTemperature: " + threshold);
                fragment.setLoading(true);
                // Passing this routes the server's answer to onSuccess or onFailure below, which
                // end the loading state.
                fragment.getPlugin().setSoCTemperatureThreshold(threshold, this);
                break;
            }
            case 2: {
                final OnboardingFragment06Tsd fragment = (OnboardingFragment06Tsd) target;
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                fragment.startActivity(IntentProvider.getBrowseIntent(fragment.getString(R.string.printoid_web_site_tsd_plugin_configuration)));
                break;
            }
            default: {
                final TutoFragmentWebSite fragment = (TutoFragmentWebSite) target;
                fragment.startActivity(IntentProvider.getBrowseIntent(fragment.getString(R.string.printoid_web_site_tutorials)));
                break;
            }
        }
    }

    @Override
    public void onSuccess() {
        final FragmentPluginPrintoid fragment = (FragmentPluginPrintoid) target;
        // The answer can arrive after the fragment is gone, so the UI is only touched while it is
        // available.
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.setLoading(false);
        fragment.showSnackbarResource(R.string.plugin_printoid_soc_temperature_success, true);
    }

    @Override
    public void onFailure() {
        final FragmentPluginPrintoid fragment = (FragmentPluginPrintoid) target;
        if (!fragment.isAvailable()) {
            return;
        }
        fragment.setLoading(false);
        fragment.showSnackbarResource(R.string.plugin_printoid_soc_temperature_failure, false);
    }
}
