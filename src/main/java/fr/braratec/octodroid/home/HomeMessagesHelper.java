/*
 * Picks at most one prompt to show on the home screen, trying them in a fixed order:
 * dashboard-mode chooser, hub feature introduction, website introduction, rate-app request, trial
 * upgrade promotion, then premium donation. Each later step runs only while the local displayed
 * flag is still false. Most gates combine a remote-config threshold (a negative value turns that
 * prompt off), days since install, and a one-shot flag or timestamp kept in the shared settings.
 * The update check always runs last and is told whether nothing was shown. The dashboard chooser
 * writes the picked mode to AppConfig through applyDashboardMode.
 */
package fr.braratec.octodroid.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.activity.dialog.AppPage;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.enumeration.DashboardMode;
import fr.braratec.octodroid.tool.AppUsageTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.PackagesTool;
import fr.braratec.octodroid.tool.RateAppTool;
import fr.braratec.octodroid.tool.UpdateTool;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.concurrent.TimeUnit;

public class HomeMessagesHelper extends AbstractHomeHelper {

    /**
     * Holds the one-shot flags and the last-promotion timestamp that keep each prompt from
     * repeating across launches.
     */
    @NonNull
    public final SharedPreferences settings;

    public HomeMessagesHelper(@NonNull final HomeActivity activity) {
        super(activity);

        settings = PreferencesManager.getSettings(activity);
    }

    // ---------- ACTIONS -------------------------------------------------------------------------

    public void showNextIfNeeded() {
        Log.i("HomeMessagesHelper", "install date: " + AppUsageTool.getInstallDate(getActivity()));
        Log.i("HomeMessagesHelper", "-> installed since " + AppUsageTool.getElapsedDays(getActivity()) + " days");

        // Passing false makes the chooser obey its show-once flag, so after its first showing it
        // returns false and the chain below goes on.
        boolean displayed = startChooseDashboardModeIfNeeded(false);

        if(!displayed) {
            // START hub feature introduction view
            if(Printoid.getHubManager().isHubFeatureAvailable()) {

                // Check with remote configuration the day limit.
                final int promoteHubAfterDays = Printoid.getRemoteConfig().getPromoteHubAfterDays();

                // A negative day count from remote config disables this introduction completely.
                if(promoteHubAfterDays >= 0) {

                    if(AppUsageTool.didXDaysElapse(getActivity(), promoteHubAfterDays)) {

                        // Defaults to true, so the introduction appears on the first eligible
                        // call; the flag is cleared right after the activity starts, even if the
                        // user leaves it at once.
                        if(settings.getBoolean("show_hub_manager_feature_intro", true)) {

                            final String title      = getActivity().getString(R.string.hub_introduction);
                            final String imageUrl   = getActivity().getString(R.string.hub_introduction_image_url);
                            final String moreUrl    = getActivity().getString(R.string.hub_introduction_more_info_url);

                            final Intent intent     = IntentProvider.getCommunicationActivityIntent(getActivity(), title, imageUrl, moreUrl, true, false, true, AppPage.HUB);

                            // Unlike the website introduction below, this one is started for a
                            // result, with request code 9524.
                            getActivity().startActivityForResult(intent, 9524);

                            settings.edit().putBoolean("show_hub_manager_feature_intro", false).apply();

                            displayed = true;
                        }
                    }
                }
            }
            // END hub feature introduction view
        }

        if(!displayed) {
            // START Printoid website introduction view
            if(getActivity().getResources().getBoolean(R.bool.config_show_intro_dialog_website)) {

                // Check with remote configuration the day limit.
                final int promoteWebsiteAfterDays = Printoid.getRemoteConfig().getPromoteWebsiteAfterDays();

                if(promoteWebsiteAfterDays >= 0) {

                    if(AppUsageTool.didXDaysElapse(getActivity(), promoteWebsiteAfterDays)) {

                        if(settings.getBoolean("show_web_site_intro", true)) {

                            final String title      = getActivity().getString(R.string.intro_printoid_website);
                            final String imageUrl   = getActivity().getString(R.string.intro_printoid_website_image_url);
                            final String moreUrl    = getActivity().getString(R.string.printoid_web_site);

                            final Intent intent     = IntentProvider.getCommunicationActivityIntent(getActivity(), title, imageUrl, moreUrl, true, false, true, AppPage.NONE);

                            getActivity().startActivity(intent);

                            settings.edit().putBoolean("show_web_site_intro", false).apply();

                            displayed = true;
                        }
                    }
                }
            }
            // END Printoid website introduction view
        }

        // START rate app reminder dialog box
        if(!displayed) {

            // This method only reads "rate_already_requested"; once it is true, the rate prompt is
            // skipped for good.
            if(getActivity().getResources().getBoolean(R.bool.flavor_allow_rate_app) && !settings.getBoolean("rate_already_requested", false)) {

                // Check with remote configuration the day limit and connection count limit.
                final int promoteRateAppAfterDays        = Printoid.getRemoteConfig().getPromoteRateAppAfterDays();
                final int promoteRateAppAfterConnections = Printoid.getRemoteConfig().getPromoteRateAppAfterConnections();

                // Both limits must be non-negative and both must be met; with 7 days and 10
                // connections, a user on day 8 with 9 connections is not asked yet.
                if(promoteRateAppAfterDays >= 0 && promoteRateAppAfterConnections >= 0 &&
                        AppUsageTool.didXDaysElapse(getActivity(), promoteRateAppAfterDays) &&
                        AppUsageTool.getTotalConnectionsCounter(getActivity()) >= promoteRateAppAfterConnections) {

                    RateAppTool.requestRateApp(getActivity());

                    displayed = true;
                }
            }
        }
        // END rate app reminder dialog box

        // START trial version promotion
        if(!displayed) {

            // Determine if it's the trial version.
            if(PackagesTool.isTrialVersion(getActivity())) {

                // Check with remote configuration the day limit and day of promotion interval.
                final int promotePaidAppAfterDays = Printoid.getRemoteConfig().getPromotePaidAppAfterDays();
                final int promotePaidAppEachDays  = Printoid.getRemoteConfig().getPromotePaidAppEachDays();

                if(promotePaidAppAfterDays >= 0 && promotePaidAppEachDays >= 0) {

                    // Determine if enough days elapsed since installation
                    if(AppUsageTool.didXDaysElapse(getActivity(), promotePaidAppAfterDays)) {

                        // The default of 0 makes elapsed the full epoch time, so the first
                        // promotion waits only on promotePaidAppAfterDays.
                        final long lastTime = settings.getLong("promote-paid-version-last-time", 0);
                        final long elapsed  = System.currentTimeMillis() - lastTime;

                        // toDays truncates: with an interval of 3, 71 hours gives 2 and nothing is
                        // shown, while 72 hours gives 3 and the promotion fires. The stored
                        // timestamp then restarts the interval, and an interval of 0 fires on
                        // every call.
                        if(TimeUnit.MILLISECONDS.toDays(elapsed) >= promotePaidAppEachDays) {
                            PackagesTool.promotePaidVersion(getActivity());
                            settings.edit().putLong("promote-paid-version-last-time", System.currentTimeMillis()).apply();

                            displayed = true;
                        }
                    }
                }
            }
        }
        // END trial version promotion

        // START premium donation promotion
        if(!displayed) {

            if(PackagesTool.isPremiumVersion(getActivity())) {

                // One-shot flag: it is cleared right after the donation prompt, so the prompt
                // appears only once for these settings.
                if(settings.getBoolean("promote-premium-donation", true)) {

                    // Check with remote configuration the day limit.
                    final int promoteDonationAfterDays = Printoid.getRemoteConfig().getPromoteDonationAfterDays();

                    if(promoteDonationAfterDays >= 0) {

                        if(AppUsageTool.didXDaysElapse(getActivity(), promoteDonationAfterDays)) {

                            PackagesTool.promoteDonation(getActivity());

                            settings.edit().putBoolean("promote-premium-donation", false).apply();

                            displayed = true;
                        }

                    }
                }
            }
        }
        // END premium donation promotion

        UpdateTool.checkForUpdate(getActivity(), !displayed);
    }

    /**
     * Shows a dialog with a GRID card and a TABS card. With isRegularComponentUpdate false it
     * appears only while "show_choose_dashboard_mode_v2" is still true; with true it always
     * appears. Returns true whenever the dialog is shown.
     */
    public boolean startChooseDashboardModeIfNeeded(final boolean isRegularComponentUpdate) {

        if(!isRegularComponentUpdate && !settings.getBoolean("show_choose_dashboard_mode_v2", true)) {
            return false;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), ThemeManager.getAlertDialogTheme());
        builder.setTitle(R.string.alert_choose_dashboard_mode_title);
        builder.setMessage(R.string.alert_choose_dashboard_mode_message);

        final View inflatedView = getActivity().getLayoutInflater().inflate(R.layout.alert_dashboard_mode_layout, null, false);

        ThemeManager.applyTheme(getActivity(), inflatedView.findViewById(R.id.viewgroup_alert_dashboard_mode), AppConfig.getThemeIndex());

        builder.setView(inflatedView);

        final Dialog dialog = builder.create();

        dialog.show();

        // Each card applies its mode, then dismisses the dialog. Closing the dialog any other way
        // leaves the current mode as it is.
        inflatedView.findViewById(R.id.cv_grid).setOnClickListener(v -> {
            applyDashboardMode(getActivity(), DashboardMode.GRID);
            dialog.dismiss();
        });
        inflatedView.findViewById(R.id.cv_tabs).setOnClickListener(v -> {
            applyDashboardMode(getActivity(), DashboardMode.TABS);
            dialog.dismiss();
        });

        // Cleared as soon as the dialog is shown, not when a mode is picked, so a dismissed dialog
        // is not offered again on the non-forced path.
        settings.edit().putBoolean("show_choose_dashboard_mode_v2", false).apply();

        return true;
    }

    /**
     * Does nothing when the mode is already the current one. Otherwise it saves the new mode,
     * calls onLeavingAppSettings(true, false, false) and vibrates; the activity argument is used
     * only for the vibration.
     */
    public final void applyDashboardMode(@NonNull final HomeActivity activity, @NonNull final DashboardMode dashboardMode) {

        if(AppConfig.getDashboardMode() != dashboardMode) {
            AppConfig.setDashboardMode(dashboardMode);
            AppConfig.save(getActivity());

            getActivity().onLeavingAppSettings(true, false, false);

            new Vibration(activity).normal();
        }
    }
}
