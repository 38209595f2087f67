/*
 * Shows a dialog-style screen built from intent extras: a message rendered as HTML, an optional
 * image and up to three buttons whose visibility follows the flag, link and page extras. onCreate
 * reads the extras into fields, closes at once when there are no extras or the message is empty,
 * and otherwise inflates and themes the layout. onResume then fills the views from those fields
 * and attaches this activity as the click listener. onClick sends the neutral button either back
 * to the caller with a page result or out to the more-info link, sends the positive button to the
 * home screen, and makes the negative button just close.
 */
package fr.braratec.octodroid.activity.dialog

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import fr.braratec.octodroid.IntentProvider
import fr.braratec.octodroid.R
import fr.braratec.octodroid.activity.base.PrintoidActivity
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.databinding.OctoFramePushCommunicationBinding
import fr.braratec.octodroid.tool.PackagesTool
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.ui.GlideApp
import fr.braratec.octodroid.ui.ThemeManager

internal class CommunicationActivity : PrintoidActivity(),
                                       View.OnClickListener
{
	companion object
	{
		const val REQUEST_CODE = 9524

		const val SCHEME_RES = "res://"

		const val KEY_MESSAGE          = "message"
		const val KEY_IMAGE_URL        = "imageUrl"
		const val KEY_MORE_INFO_URL    = "moreInfoUrl"
		const val KEY_SHOW_START_APP   = "showStartApp"
		const val KEY_SHOW_CANCEL      = "showCancel"
		const val KEY_SHOW_OK          = "showOk"
		// Holds an AppPage ordinal, both in the incoming extras and in the result intent.
		const val KEY_PAGE             = "page"
	}

	// =========================================================================
	// Data.
	// =========================================================================

	private var message:       String?  = null
	private var imageUrl:      String?  = null
	private var moreInfoUrl:   String?  = null
	private var showStartApp:  Boolean  = false
	private var showCancel:    Boolean  = false
	private var showOk:        Boolean  = false
	// When not NONE, the neutral button returns this page to the caller instead of opening
	// moreInfoUrl.
	private var page:          AppPage  = AppPage.NONE

	// Created on the first click, with this activity as its context.
	private val vibration: Vibration by lazy { Vibration(this) }

	private lateinit var binding: OctoFramePushCommunicationBinding

	// =========================================================================
	// Listener(s).
	// =========================================================================

	override fun onClick(v: View)
	{
		vibration.normal()

		when (v)
		{
			binding.btnNeutral ->
			{
				if (page != AppPage.NONE)
				{
					if (page != AppPage.NONE)
					{
						// The caller gets the page as its ordinal under KEY_PAGE with RESULT_OK,
						// e.g. HUB gives 2.
						val intent = Intent()
						intent.putExtra(KEY_PAGE, page.ordinal)
						setResult(RESULT_OK, intent)
					}
					else
					{
						setResult(RESULT_CANCELED)
					}

					finish()
				}
				else
				{
					when
					{
						moreInfoUrl?.startsWith("package://") == true ->
						{
							PackagesTool.startGooglePlayFor(this,
								moreInfoUrl!!.replace("package://", ""))
						}

						else ->
						{
							val intent = Intent(Intent.ACTION_VIEW).apply {

								data = Uri.parse(moreInfoUrl)
							}

							// [ATTENTION] Close before starting.
							finish()

							startActivity(intent)
						}
					}
				}
			}

			binding.btnPositive ->
			{
				// [ATTENTION] Close before starting.
				finish()

				startActivity(IntentProvider.getHomeActivityIntent(this))
			}

			// The negative button closes the dialog, whichever label it shows.
			binding.btnNegative  -> finish()
		}
	}

	// =========================================================================
	// Lifecycle.
	// =========================================================================

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)

		val extras: Bundle? = intent.extras
		if (extras == null)
		{
			finish()
			return
		}

		message      = extras.getString(KEY_MESSAGE, null)
		imageUrl     = extras.getString(KEY_IMAGE_URL, null)
		moreInfoUrl  = extras.getString(KEY_MORE_INFO_URL, null)
		showStartApp = extras.getBoolean(KEY_SHOW_START_APP, false)
		showCancel   = extras.getBoolean(KEY_SHOW_CANCEL, false)
		showOk       = extras.getBoolean(KEY_SHOW_OK, false)
		// The page arrives as an ordinal; a missing extra yields NONE.
		page         = AppPage.values()[extras.getInt(KEY_PAGE, AppPage.NONE.ordinal)]

		if (TextUtils.isEmpty(message))
		{
			// Close if no message to show.
			finish()
			return
		}

		binding = OctoFramePushCommunicationBinding.inflate(layoutInflater)
		setContentView(binding.root)

		// The config is loaded again before its theme index is read.
		AppConfig.load(this)
		ThemeManager.applyTheme(
			this,
			binding.viewGroupRootPushCommunication,
			AppConfig.getThemeIndex()
		)
	}

	override fun onResume()
	{
		super.onResume()

		// Message.
		binding.tvMessage.text = message
			?.replace("\n", "<br>", ignoreCase = true)
			?.run {

				// Newlines were turned into <br> first, since HTML rendering would drop them; API
				// 24+ uses the mode-taking overload, older versions use the single-argument one.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
				}
				else {
					Html.fromHtml(this)
				}
			}
			?:""

		binding.tvMessage.visibility = if (!TextUtils.isEmpty(message)) View.VISIBLE else View.GONE

		// Image.
		binding.ivPicture.run {

			if (!imageUrl.isNullOrEmpty())
			{
				if (imageUrl!!.startsWith(SCHEME_RES))
				{
					val imageName = imageUrl!!.removePrefix(SCHEME_RES)
					// getIdentifier gives 0 when no drawable has that name.
					val resId = resources.getIdentifier(imageName, "drawable", packageName)

					GlideApp.with(this)
						.load(resId)
						.into(this)
				}
				else
				{
					GlideApp.with(this)
						.load(imageUrl)
						.into(this)
				}
			}
		}

		// Buttons.
		binding.btnPositive.run {

			// The positive button, which opens the home screen, shows only when showStartApp is
			// set.
			visibility = if (showStartApp) View.VISIBLE else View.GONE

			setOnClickListener(this@CommunicationActivity)
		}

		binding.btnNeutral.run {

			// The neutral button needs a link or a page to act on.
			visibility = if (!TextUtils.isEmpty(moreInfoUrl) || page != AppPage.NONE) View.VISIBLE else View.GONE

			setOnClickListener(this@CommunicationActivity)
		}

		binding.btnNegative.run {

			visibility = if (showCancel || showOk) View.VISIBLE else View.GONE

			setOnClickListener(this@CommunicationActivity)
		}

		// One negative button serves both flags; showOk wins the label when both are set.
		binding.tvNegative.text = getString(if (showOk) R.string.ok else R.string.cancel)
	}

	override fun onStart()
	{
		super.onStart()

		// Hack to allow the dialog to take the full width of the screen.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
	}
}
