/*
 * Shows a dialog-style screen asking the user to rate the app, with a positive, a later and a
 * negative button. onCreate inflates the layout, puts the installed flavor into the title and
 * applies the theme, and onResume attaches the click listener. onClick vibrates, acts on the
 * tapped button, then always closes. Both the positive and the negative button store
 * "rate_already_requested" as true in the shared settings, while the later button leaves that flag
 * as it is.
 */
package fr.braratec.octodroid.activity.dialog

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.databinding.OctoFrameRateAppBinding
import fr.braratec.octodroid.tool.PackagesTool
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.tool.data.PreferencesManager
import fr.braratec.octodroid.ui.ThemeManager

internal class RateAppActivity : PrintoidActivity(),
                                 View.OnClickListener
{
	// =========================================================================
	// Data.
	// =========================================================================

	private val vibration   : Vibration        by lazy { Vibration(this) }
	// Fetched on first use, so only a click reads the settings.
	private val settings    : SharedPreferences by lazy { PreferencesManager.getSettings(this) }

	private lateinit var binding: OctoFrameRateAppBinding

	// =========================================================================
	// Listener(s).
	// =========================================================================

	override fun onClick(v: View)
	{
		vibration.normal()

		when (v)
		{
			binding.btnPositive  ->
			{
				// The flag is saved before the store opens; apply() writes without blocking the
				// click.
				settings.edit().putBoolean("rate_already_requested", true).apply()
				PackagesTool.startGooglePlayForCurrent(this)
			}
			// Later leaves the flag unset, so only positive and negative record that the request
			// was made.
			binding.btnLater     -> {} // Do nothing.
			binding.btnNegative  -> settings.edit().putBoolean("rate_already_requested", true).apply()
		}

		// Reached for every button, including Later.
		finish()
	}

	// =========================================================================
	// Lifecycle.
	// =========================================================================

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		binding = OctoFrameRateAppBinding.inflate(layoutInflater)
		setContentView(binding.root)

		binding.tvTitle.text = getString(R.string.alert_rate_app_title,
			PackagesTool.getVersionInstalledFlavor(this))

		// The theme index comes from AppConfig as PrintoidActivity loaded it in attachBaseContext.
		ThemeManager.applyTheme(
			this,
			binding.viewGroupRootRateApp,
			AppConfig.getThemeIndex()
		)
	}

	override fun onResume()
	{
		super.onResume()

		// Listeners are set again on each resume.
		binding.btnPositive  .setOnClickListener(this)
		binding.btnLater     .setOnClickListener(this)
		binding.btnNegative  .setOnClickListener(this)
	}

	override fun onStart()
	{
		super.onStart()

		// Hack to allow the dialog to take the full width of the screen.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}
}
