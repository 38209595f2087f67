/*
 * Opens a URL in a Custom Tab whose toolbar takes the status bar color of the current theme.
 */
package fr.braratec.octodroid.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.AppConfig

object CustomTabHandler
{
    /**
     * Start a Chrome custom tab.
     *
     * @param context Parent context.
     * @param url Url to visit.
     */
    @JvmStatic
    fun startCustomTab(context: Context, url: String)
    {
        val builder = CustomTabsIntent.Builder()
        // The color resource is resolved for the theme index stored in AppConfig, so the tab
        // matches the active theme.
        val color   = ThemeManager.getColorEquivalence(context, R.color.status_bar, AppConfig.getThemeIndex())
        val params  = CustomTabColorSchemeParams.Builder().setToolbarColor(color).build()

        builder.setDefaultColorSchemeParams(params)

        val customTabsIntent = builder.build()

        // Assigning flags replaces any flags already set on the intent; NEW_TASK allows launching
        // from a context that is not an Activity, and NO_HISTORY keeps the tab out of the back
        // stack once the user leaves it.
        customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_NO_HISTORY)

        customTabsIntent.launchUrl(context, Uri.parse(url))
    }
}
