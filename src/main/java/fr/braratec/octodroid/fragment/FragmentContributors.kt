/*
 * Shows the contributors screen: a list of contributor groups, each with action buttons that open
 * web pages or start in-app donations. Button taps go through the adapter callbacks. Patreons and
 * translators open custom tabs, and donor buttons pass a donation tier to the view model's billing
 * flow. DonateManager reports a finished purchase back to onDonateCompleted, which shows a
 * thank-you dialog. The view binding lives from onCreateView to onDestroyView. The view model is
 * fetched and stored in onViewCreated, where contributor loading and observing also start.
 */
package fr.braratec.octodroid.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager

import com.android.billingclient.api.Purchase

import fr.braratec.octodroid.R
import fr.braratec.octodroid.billing.DonateManager
import fr.braratec.octodroid.billing.DonateTier
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.databinding.OctoContributorsLayoutBinding
import fr.braratec.octodroid.fragment.adapter.contributors.ContributorsAdapter
import fr.braratec.octodroid.fragment.adapter.contributors.model.ContributorType
import fr.braratec.octodroid.fragment.viewmodel.FragmentContributorsViewModel
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.Vibration
import fr.braratec.octodroid.ui.CustomTabHandler
import fr.braratec.octodroid.ui.ThemeManager

import unnamed.BottomNavListener
import unnamed.ContributorsObserver

class FragmentContributors : OctoFragmentImpl() {

	/**
	 * Non-null only between onCreateView and onDestroyView; the !! uses below rely on that window.
	 */
	internal    var binding         : OctoContributorsLayoutBinding? = null
	internal lateinit var viewModel : FragmentContributorsViewModel

	override fun isFullScreen(): Boolean = true
	/**
	 * Lazy because requireContext() only works once the fragment is attached. Completed purchases
	 * are routed to onDonateCompleted.
	 */
	val         donateManager       by  lazy   { DonateManager(requireContext(), ::onDonateCompleted) }
	val         vibration           by  lazy   { Vibration(context) }
	/**
	 * Each callback gets the contributor type of the tapped row. Button 1 acts on three types,
	 * while buttons 2 to 4 start tiers 2 to 4 for donors only. For any other type, buttons 2 to 4
	 * give an error vibration after the normal one.
	 */
	val         adapter                        = ContributorsAdapter(

		btn1Clicked = { type ->

			Log.i(_TAG, "onButton1Clicked.type: $type")
			vibration.normal()

			when (type) {

				ContributorType.PATREONS     -> {
					CustomTabHandler.startCustomTab( requireContext(), getString(R.string.printoid_patreon_url) )
				}
				ContributorType.DONORS       -> {
					// Start donation.
					startDonation( DonateTier.TIER_1 )
				}
				ContributorType.TRANSLATORS  -> {
					CustomTabHandler.startCustomTab( requireContext(), getString(R.string.printoid_web_site_translation))
				}
				else                         -> { /* Do nothing */ }
			}
		},

		btn2Clicked = { type ->
			Log.i(_TAG, "onButton2Clicked.type: $type")
			vibration.normal()
			when (type) {
				ContributorType.DONORS -> {
					// Start donation.
					startDonation( DonateTier.TIER_2 )
				}
				// Donation supported for DONORS only.
				else                   -> vibration.error()
			}
		},

		btn3Clicked = { type ->
			Log.i(_TAG, "onButton3Clicked.type: $type")
			vibration.normal()
			when (type) {
				ContributorType.DONORS -> {
					// Start donation.
					startDonation( DonateTier.TIER_3 )
				}
				// Donation supported for DONORS only.
				else                   -> vibration.error()
			}
		},

		btn4Clicked = { type ->
			Log.i(_TAG, "onButton4Clicked.type: $type")
			vibration.normal()
			when (type) {
				ContributorType.DONORS -> {
					// Start donation.
					startDonation( DonateTier.TIER_4 )
				}
				// Donation supported for DONORS only.
				else                   -> vibration.error()
			}
		}
	)

	private val contributorsObserver    = ContributorsObserver(this)

	// Start donation.
	private fun startDonation(donateTier: DonateTier) {
		// Relies on viewModel, which is assigned in onViewCreated, so buttons must not fire before
		// the view exists.
		viewModel.startBillingFor(homeActivity, donateManager, donateTier)
	}

	// Thank the user once the donation went through.
	internal fun onDonateCompleted(purchase: Purchase) {
		Log.i(_TAG, "onDonateCompleted: $purchase")
		AlertDialog.Builder(homeActivity, ThemeManager.getAlertDialogTheme()).apply {
			setTitle(R.string.contributors_dononation_thanks_title)
			setMessage(R.string.contributors_dononation_thanks_message)
			setPositiveButton(R.string.ok, null)
			create()
			show()
		}
	}

	override fun setFullScreen(fullScreen: Boolean) {
		// Do nothing.
	}

	override fun setPrinterState(state: String) {
		// Do nothing.
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState : Bundle?): View {
		binding = OctoContributorsLayoutBinding.inflate(inflater, container, false)
		return binding!!.root
	}

	override fun onDestroyView() {
		// Removes the observer before the binding is cleared, so no update reaches a view that has
		// been torn down.
		viewModel.contributorsLiveData.removeObserver(contributorsObserver)
		super.onDestroyView()
		binding = null
	}

	override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// RecyclerView.
		binding!!.rcvContributors.let {
			it.layoutManager = LinearLayoutManager(context)
			it.adapter       = adapter
		}

		// Bottom nav.
		binding!!.bottomNavView.let {
			it.setOnNavigationItemSelectedListener(BottomNavListener(this))
		}

		// ViewModel.
		with(FragmentContributorsViewModel.get(this)) {
			// The observer is attached to the view lifecycle before loading starts, and the view
			// model is kept for later donation calls.
			contributorsLiveData.observe( viewLifecycleOwner, contributorsObserver )
			loadContributors()
			// Store.
			viewModel = this
		}

		ThemeManager.applyTheme(view.context, binding!!.viewgroupRootContributors, AppConfig.getThemeIndex())
	}

	companion object {
		private const val _TAG = "FragmentContributors"
	}
}
