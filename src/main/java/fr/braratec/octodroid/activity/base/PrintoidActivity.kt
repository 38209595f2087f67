package fr.braratec.octodroid.activity.base

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.printoid.wearlibrary.tool.LocaleTool

/**
 * Overriding of [AppCompatActivity] in order to force the use of the app locale.
 */
abstract class PrintoidActivity : AppCompatActivity()
{
	// =========================================================================
	// Overrides.
	// =========================================================================

	override fun attachBaseContext(newBase: Context?)
	{
		if (newBase != null)
		{
			// Prepare the localization of the activity with the app locale.
			// The app locale is always up-to-date.
			AppConfig.load(newBase)
			// The localized context replaces newBase, so resources resolved by this activity use
			// the app locale rather than the system one.
			val context = LocaleTool.onAttach(newBase, AppConfig.getLocale().language)

			super.attachBaseContext(context)
		}
		else
		{
			// A null base has nothing to localize and is passed through unchanged.
			super.attachBaseContext(newBase)
		}
	}
}
