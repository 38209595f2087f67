/*
 * Opens the app's contact, log-report and manual screens, and composes a support email. sendEmail
 * gathers the installed version and flavor, device and Android details, the server name, and the
 * server and API versions from the app cache, then opens a mail app through a mailto Uri carrying
 * the caller's log. The contact and log paths go through IntentProvider instead of building an
 * email.
 */
package fr.braratec.octodroid.tool;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.OctoPrintProfile;

// ------------------------------------------
// CONTACTTOOL
// ------------------------------------------

public final class ContactTool
{
   // ------------------------------------------
   // CONSTANTS
   // ------------------------------------------

   public static final String TAG_LOGS_CONNECTION = "{{{ Connection logs }}}";

   // ------------------------------------------
   // METHODS
   // ------------------------------------------

   public static void contactByMail(@NonNull final Activity aActivity)
   {
      // Opens the contact screen for the site-contact resource with no extra payload.
      final Intent mailIntent = IntentProvider.getContactActivityIntent(aActivity, R.string.printoid_web_site_contact, null);

      aActivity.startActivity(mailIntent);
   }

   public static void sendEmail(@NonNull final Activity aActivity, @NonNull final String aLog)
   {
      String versionName;

      try
      {
         versionName = aActivity.getPackageManager()
                                .getPackageInfo(aActivity.getPackageName(),
                                                0).versionName;
      }
      catch (PackageManager.NameNotFoundException e)
      {
         versionName = null;
      }

      // A missing or empty version becomes "?.??" in the subject.
      versionName = TextUtils.isEmpty(versionName) ? "?.??" : versionName;

      final String versionFlavor = PackagesTool.getVersionInstalledFlavor(aActivity);

      final String toMail = aActivity.getString(R.string.contact_email);
      final String subject = aActivity.getString(R.string.contact_subject, versionName, versionFlavor);
      // The body fills the contact_body format in order: device, Android version, build
      // fingerprint without newlines, server name, server and API versions, then the log. It reads
      // the Printoid cache, which must already hold the versions.
      final String body = aActivity.getString(R.string.contact_body,
                                              Build.MANUFACTURER + " " + Build.MODEL + " (" + android.os.Build.DEVICE + ")",
                                              "Android " + Build.VERSION.SDK_INT + " (" + Build.VERSION.RELEASE + ")",
                                              Build.FINGERPRINT.replace("\n", ""),
                                              OctoPrintProfile.getServerName(),
                                              Printoid.getCache().getVersions().getServerVersion() + " (api: " + Printoid.getCache()
                                                                                                                    .getVersions()
                                                                                                                    .getApiVersion() + ")",
                                              aLog);
      // Subject and body are percent-encoded so that spaces, & and newlines do not break the
      // mailto query.
      final String mailtoString = "mailto:" + toMail +
                                  "?subject=" +
                                  Uri.encode(subject) +
                                  "&body=" +
                                  Uri.encode(body);

      // ACTION_SENDTO with a mailto Uri limits handlers to mail apps. If none is installed, the
      // ActivityNotFoundException is swallowed and nothing happens.
      final Intent lLoadIntent = new Intent(Intent.ACTION_SENDTO);
      lLoadIntent.setData(Uri.parse(mailtoString));

      try
      {
         aActivity.startActivity(lLoadIntent);
      }
      catch (ActivityNotFoundException e)
      {
         // unable to send mail
      }
   }

   public static void sendLogsByMail(@NonNull final Context aContext, @NonNull final String aFullLogs, @NonNull final String aScreenShotPath)
   {
      // The logs and the screenshot path are joined by a blank line into one payload for the
      // traces page.
      final String lContactLogPath = aFullLogs + "\n\n" + aScreenShotPath;

      final Intent mailIntent = IntentProvider.getContactActivityIntent(aContext, R.string.printoid_web_site_traces, lContactLogPath);
      aContext.startActivity(mailIntent);
   }

   public static void startManual(@NonNull final Activity aActivity){
      // Inside HomeActivity, its own action handler shows the manual; any other activity starts
      // the separate manual activity.
      if(aActivity instanceof HomeActivity)
      {
         ((HomeActivity) aActivity).getActions()
                                   .onActionManual();
      }
      else
      {
         aActivity.startActivity(IntentProvider.getManualActivityIntent(aActivity));
      }
   }
}
