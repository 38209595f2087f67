/*
 * Reports usage events to Firebase Analytics and exceptions to Crashlytics through static calls.
 * Three enums supply the fixed strings sent as the event name and as the values of the
 * item_category and content_type parameters. identify reads the stored uid and, when the user has
 * opted in, the beta contact details from the settings, and attaches them to later Crashlytics
 * reports. Every sendAnalyticsEvent overload funnels into the five-argument form, which builds a
 * parameter Bundle and logs it through the application's tracker.
 */
package fr.braratec.octodroid.tool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.tool.data.PreferencesManager;

/**
 * Class to send events to Firebase Analytics and exceptions to Crashlytics.
 */
public final class AnalyticsHelper
{
   /**
    * Event names passed as the first argument of logEvent; value() returns the string that is
    * sent, e.g. SCREEN gives "screen".
    */
   public enum Event
   {
      VERSIONS("versions"),
      LICENSE_VALID("licenseValid"),
      LICENSE_IGNORE("licenseIgnore"),
      LICENSE_INVALID("licenseInvalid"),
      LICENSE_UNCHECKABLE("licenseUncheckable"),
      SCREEN("screen"),
      CONNECTION("connection"),
      UI_ACTION("ui_action"),
      OVERLAY("overlay"),
      LOCKER("locker"),
      COMMAND("command"),
      PRINT("print"),
      ;

      public final String eventName;

      Event(final String aEventName)
      {
         eventName = aEventName;
      }

      public String value()
      {
         return eventName;
      }
   }

   /**
    * Values written under the item_category key; they are sent only when a non-empty item name
    * comes with them.
    */
   public enum ItemCategory
   {
      CHECK_UPGRADE("check_upgrade"),
      PRO_FEATURE("pro_feature"),
      BUTTON_CLICKED("button_clicked"),
      SLIDER("slider"),
      SERVER("server"),
      PRINTER("printer"),
      UNLOCKED("unlocked"),
      STATE("state"),
      TYPE("type"),
      GESTURE_ACTION("gesture_action"),
      ;

      public final String categoryName;

      ItemCategory(final String aCategoryName)
      {
         categoryName = aCategoryName;
      }

      public String value()
      {
         return categoryName;
      }
   }

   /**
    * Values written under the content_type key; they are sent only together with non-empty
    * content.
    */
   public enum ContentType
   {
      VALUE("value"),
      ERROR("error"),
      EXCEPTION("exception");

      public final String typeName;

      ContentType(final String aTypeName)
      {
         typeName = aTypeName;
      }

      public String value()
      {
         return typeName;
      }
   }


   public static void identify(final Context aContext)
   {
      // Ties later crash reports to the stored uid. When uid is missing or empty the method
      // returns at once, so the beta name and email are skipped too, even if the user allowed
      // them.
      final SharedPreferences lSettings = PreferencesManager.getSettings(aContext);

      final String lUid = lSettings.getString("uid", null);

      if (TextUtils.isEmpty(lUid))
      {
         return;
      }

      final FirebaseCrashlytics lCrashlytics = FirebaseCrashlytics.getInstance();
      lCrashlytics.setUserId(lUid);

      // Name and email are attached only when allow-beta-infos is on, and it defaults to off. Each
      // one is added only if it is non-empty.
      final boolean lAllowBetaInfo = lSettings.getBoolean("allow-beta-infos", false);

      if (lAllowBetaInfo)
      {
         final String lUserName = lSettings.getString("beta-info-username", null);

         if (!TextUtils.isEmpty(lUserName))
         {
            lCrashlytics.setCustomKey("userName", lUserName);
         }

         final String lEmail = lSettings.getString("beta-info-email", null);

         if (!TextUtils.isEmpty(lEmail))
         {
            lCrashlytics.setCustomKey("_userEmail", lEmail);
         }
      }
   }

   public static void sendAnalyticsEvent(@NonNull final Event aEvent)
   {
      // Sends the event with an empty parameter Bundle.
      sendAnalyticsEvent(aEvent,
                         null,
                         null,
                         null,
                         null);
   }

   public static void sendAnalyticsEvent(@NonNull final Event aEvent,
                                         @Nullable final ItemCategory aItemCategory,
                                         @Nullable final String aItemName)
   {
      // Adds item parameters only; no content parameters are sent.
      sendAnalyticsEvent(aEvent,
                         aItemCategory,
                         aItemName,
                         null,
                         null);
   }

   public static void sendAnalyticsEvent(@NonNull final Event aEvent,
                                         @Nullable final ItemCategory aItemCategory,
                                         @Nullable final String aItemName,
                                         @Nullable final ContentType aContentType,
                                         @Nullable final String aContent)
   {
      final Bundle lEventParams = new Bundle();

      // Category and name travel as a pair. A category with a null or empty name, or a name with
      // no category, adds neither key. Example: (UI_ACTION, BUTTON_CLICKED, "") logs ui_action
      // with no parameters.
      if (aItemCategory != null && !TextUtils.isEmpty(aItemName))
      {
         lEventParams.putString("item_category", aItemCategory.value());
         lEventParams.putString("item_name", aItemName);
      }

      // The same pairing rule applies to the content type and the content.
      if (aContentType != null && !TextUtils.isEmpty(aContent))
      {
         lEventParams.putString("content_type", aContentType.value());
         lEventParams.putString("content", aContent);
      }

      // Relies on the application singleton and its tracker already existing when this is called.
      Printoid.get().getFirebaseTracker().logEvent(aEvent.value(),
                                                   lEventParams);
   }

   public static void sendException(final Throwable aThrowable)
   {
      Log.v("AnalyticsHelper",
            "Exception sent to Crashlytics");
      // Crashlytics records the throwable as a non-fatal report, so the app keeps running.
      FirebaseCrashlytics.getInstance()
                         .recordException(aThrowable);
   }

   public static void trackScreen(final Activity aActivity, final String aScreenName)
   {
      // Passing null as the class override lets Analytics use the activity's own class name for
      // the screen.
      Printoid.get().getFirebaseTracker().setCurrentScreen(aActivity,
                                                           aScreenName,
                                                           null /* class override */);
   }

   public static void flush()
   {
   }
}
