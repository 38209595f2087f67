package fr.braratec.octodroid.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.activity.dialog.AppPage;

/**
 * Helpers for telling the app's install variants apart and opening store or promotion pages.
 */
public final class PackagesTool
{
    // ---------------------------------------------------------------------------------------------
    //  CONSTANTS
    // ---------------------------------------------------------------------------------------------

    public static final String SCHEME_PACKAGE = "package://";

    /**
     * The variant is decided only by the running package name. These three strings must match the
     * application ids of the builds.
     */
    public static final String PACKAGE_LITE = "fr.yochi76.printoid.phones.trial";
    public static final String PACKAGE_PREMIUM = "fr.yochi76.printoid.phones.premium";
    public static final String PACKAGE_PRO = "fr.yochi76.printoid.phones.pro";


    // --------------------------------------------------------------------------------
    //  PUBLIC METHODS
    // --------------------------------------------------------------------------------

    /**
     * Check if the Pro version is installed.
     *
     * @param context The parent context.
     * @return True if installed, false otherwise.
     */
    public static boolean isProVersion(@NonNull Context context)
    {
        // Only an exact, case-sensitive match counts.
        return TextUtils.equals(PACKAGE_PRO, context.getPackageName());
    }

    public static boolean isTrialVersion(@NonNull Context context)
    {
        return TextUtils.equals(PACKAGE_LITE, context.getPackageName());
    }

    public static boolean isPremiumVersion(@NonNull Context context)
    {
        return TextUtils.equals(PACKAGE_PREMIUM, context.getPackageName());
    }

    /**
     * Check if the app is installed on device.
     *
     * @param context The context.
     * @param packageName The package name.
     * @return True if installed, false if uninstalled or on exception.
     */
    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName)
    {
        try
        {
            // The activities flag makes the lookup include the activity list, which is not used
            // here. A missing package surfaces as NameNotFoundException rather than null.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES) != null;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // The "not installed" case is logged at warning level and reported as false.
            Log.w("PackageTool", "isAppInstalled: ", e);
            return false;
        }
    }

    @Nullable
    public static String getInstalledVersion(@NonNull Context context)
    {
        try
        {
            // The app is looking up its own package, which is always installed. The catch only
            // satisfies the checked exception.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            return packageInfo.versionName;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

    public static int getInstalledVersionCode(@NonNull Context context)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            // This field is deprecated from API 28, where it holds only the lower 32 bits of the
            // long version code.
            return packageInfo.versionCode;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            // Zero is the fallback when the lookup fails.
            return 0;
        }
    }

    @NonNull
    public static String getVersionInstalledFlavor(@NonNull Context context)
    {
        // "?" is returned for any package name outside the three known ids, such as a debug id
        // with a suffix.
        String flavor = "?"; // Unknown.

        if (PackagesTool.PACKAGE_PREMIUM.equals(context.getPackageName()))
        {
            flavor = context.getString(R.string.contact_version_premium);
        }
        else if (PackagesTool.PACKAGE_PRO.equals(context.getPackageName()))
        {
            flavor = context.getString(R.string.contact_version_pro);
        }
        else if (PackagesTool.PACKAGE_LITE.equals(context.getPackageName()))
        {
            flavor = context.getString(R.string.contact_version_trial);
        }

        return flavor;
    }

    /**
     * Open the Google Play Store on the Printoid lite version Google Play page.
     *
     * @param context The context to start activity from.
     */
    public static void startGooglePlayForPrintoidLite(@NonNull Context context)
    {
        startGooglePlayFor(context, PACKAGE_LITE);
    }

    /**
     * Open the Google Play Store on the Printoid premium version Google Play page.
     *
     * @param context The context to start activity from.
     */
    public static void startGooglePlayForPrintoidPremium(@NonNull Context context)
    {
        startGooglePlayFor(context, PACKAGE_PREMIUM);
    }

    /**
     * Open the Google Play Store without specifying any application package name.
     *
     * @param context The context to start activity from.
     */
    public static void startGooglePlayForCurrent(@NonNull Context context)
    {
        // Passing null leaves the choice of the store page to IntentProvider.
        startGooglePlayFor(context, null);
    }

    public static void promoteDonation(Activity activity)
    {
        // Started for a result with request code 9524. The calling activity must check that code
        // in onActivityResult to react to this screen.
        activity.startActivityForResult(IntentProvider.getCommunicationActivityIntent(
                activity,
                activity.getString(R.string.promote_donation_message),
                "res://tutorial_welcome",
                activity.getString(R.string.printoid_web_site_donate),
                false,
                true,
                false,
                AppPage.CONTRIBUTORS
        ), 9524);
    }

    public static void promotePaidVersion(Activity activity)
    {
        activity.startActivity(IntentProvider.getCommunicationActivityIntent(
                activity,
                activity.getString(R.string.promote_premium_message),
                "res://tutorial_welcome",
                PackagesTool.SCHEME_PACKAGE + PackagesTool.PACKAGE_PREMIUM,
                false,
                true,
                false,
                AppPage.NONE
        ));
    }

    /**
     * Open the Google Play Store for the given application package name.
     *
     * @param context The context to start the activity from.
     * @param appPackageName The application package name, or null.
     */
    public static void startGooglePlayFor(@NonNull Context context, @Nullable String appPackageName)
    {
        // Throws ActivityNotFoundException if no app can handle the intent.
        context.startActivity(IntentProvider.getGooglePlayIntent(context, appPackageName));
    }
}
