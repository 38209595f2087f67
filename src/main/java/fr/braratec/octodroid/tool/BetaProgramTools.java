/*
 * Decides whether to invite the user to the beta program and, if so, shows the invitation as an
 * alert dialog. The decision reads two stored settings: a flag telling whether the program was
 * already requested, and the first configuration date. The dialog's three buttons and its cancel
 * and dismiss events all go to one CallbackAdapter, built with the activity and a settings editor,
 * so they all share that adapter.
 */
package fr.braratec.octodroid.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.concurrent.TimeUnit;

import unnamed.CallbackAdapter;
import unnamed.CancelListener;
import unnamed.DismissListener;
import unnamed.DispatchingClickListener;
import unnamed.NegativeButtonListener;
import unnamed.SslAgreeListener;

public final class BetaProgramTools
{
//===========================================
// PUBLIC INTERFACES
//===========================================

   public interface BetaOptInListener
   {
      void onBetaDialogResult(DialogInterface aDialog, boolean aJoinClicked, boolean aCancelClicked);
   }

   public interface BetaOptOutListener
   {
      void saveBetaInfo(DialogInterface aDialog, String aUsername, String aEmail, boolean aAllowInfos, boolean aCancelled);
   }

//===========================================
// CONSTANTS
//===========================================

   public static final int defaultRequestState = 0;
   /**
    * Seven days in milliseconds, i.e. 604,800,000.
    */
   public static final long reminderIntervalMillis = TimeUnit.DAYS.toMillis(7);

//===========================================
// BUSINESS
//===========================================

   public static void askForBetaProgram(final Activity aActivity)
   {
      final SharedPreferences lSettings = PreferencesManager.getSettings(aActivity);
      // The editor is only handed to the adapter; this method writes nothing itself.
      final SharedPreferences.Editor lEditor = lSettings.edit();

      final boolean lBetaProgramRequested = lSettings.getBoolean("beta-program-requested",
                                                                 false);
      final long lFirstConfigurationDate = lSettings.getLong("first-config-date",
                                                             -1L);
      final long lNow = System.currentTimeMillis();

      // Nothing is shown once beta-program-requested is true. Otherwise the dialog appears when no
      // first configuration date is stored (default -1, or any value of 0 or less) or when at
      // least seven days have passed since it. Example: configured 10 days ago gives 10 ≥ 7, so
      // the dialog shows; 3 days ago shows nothing.
      if (!lBetaProgramRequested &&
          (lFirstConfigurationDate <= 0 || (lNow - lFirstConfigurationDate) >= reminderIntervalMillis))
      {
         // A single adapter receives every dialog event; each button wrapper passes it along with
         // a fixed int.
         final CallbackAdapter lListener = new CallbackAdapter(aActivity,
                                                               lEditor);

         final AlertDialog.Builder lBuilder = new AlertDialog.Builder(aActivity, ThemeManager.getAlertDialogTheme());
         lBuilder.setTitle(aActivity.getString(R.string.alert_beta_program_title));
         lBuilder.setMessage(R.string.alert_beta_program_msg);
         lBuilder.setPositiveButton(R.string.yes,
                                    new DispatchingClickListener(lListener, 1));
         lBuilder.setNegativeButton(R.string.no,
                                    new NegativeButtonListener(lListener,
                                                               2));
         lBuilder.setNeutralButton(R.string.rate_app_button_later,
                                   new SslAgreeListener(lListener,
                                                        1));
         // Cancel (back press or outside touch) and dismiss go to the same adapter. Dismiss fires
         // after any close, including a button click, so the adapter also hears about those.
         lBuilder.setOnCancelListener(new CancelListener(lListener));
         lBuilder.setOnDismissListener(new DismissListener(lListener));
         final AlertDialog lDialog = lBuilder.create();
         lDialog.show();
      }
   }
}
