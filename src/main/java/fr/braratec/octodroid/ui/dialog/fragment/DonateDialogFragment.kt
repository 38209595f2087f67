package fr.braratec.octodroid.ui.dialog.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.Observer
import fr.braratec.octodroid.billing.DonateManager
import fr.braratec.octodroid.billing.DonateTier
import fr.braratec.octodroid.databinding.OctoDonateDialogLayoutBinding
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.Vibration
import unnamed.ApiKeyScanClickListener
import unnamed.LocalIpSearchClickListener

/**
 * Offers the four donation tiers; a tier's button starts its purchase, and the dialog closes once
 * the donation went through.
 */
class DonateDialogFragment : AppCompatDialogFragment() {

    private var binding: OctoDonateDialogLayoutBinding? = null
    private val vibration by lazy { Vibration(context) }
    private val donateManager by lazy { DonateManager(requireContext()) { purchase ->
        Log.i(TAG, "onDonateCompleted: $purchase")
        dismissAllowingStateLoss()
    } }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = OctoDonateDialogLayoutBinding.inflate(inflater, container, false)
        binding = b
        // Tier 1 and tier 3 go through the app's shared click listeners (kinds past their own
        // cases); the other two are handled here.
        b.btn1.setOnClickListener(LocalIpSearchClickListener(this, DONATE_KIND))
        b.btn2.setOnClickListener { onTierSelected(DonateTier.TIER_2) }
        b.btn3.setOnClickListener(ApiKeyScanClickListener(this, DONATE_KIND))
        b.btn4.setOnClickListener { onTierSelected(DonateTier.TIER_4) }
        return b.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * A tier's button was clicked.
     */
    fun onTierSelected(tier: DonateTier) {
        vibration.normal()
        startDonation(tier)
    }

    /**
     * Starts the purchase of the tier as soon as the store's products are loaded.
     */
    fun startDonation(tier: DonateTier) {
        val activity = activity ?: return
        donateManager.loaded.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                if (value) {
                    donateManager.loaded.removeObserver(this)
                    donateManager.startPurchase(activity, tier)
                }
            }
        })
    }

    companion object {
        private const val TAG = "DonateDialogFragment"
        private const val DONATE_KIND = 99
    }
}
