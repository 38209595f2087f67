/*
 * Runs the donation flow on top of BillingManager. Construction opens the billing connection, and
 * a successful connection queries details for every DonateTier SKU. The received details are
 * cached for startPurchase. Each updated purchase is consumed and then passed to the completion
 * callback.
 */
package fr.braratec.octodroid.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import fr.braratec.octodroid.billing.listener.OnBillingActionListener

class DonateManager(
    context: Context,
    private val donateCompletedCallback: (Purchase) -> Unit
) : OnBillingActionListener {

    private var skuDetailsList: List<SkuDetails>? = null

    private val billingManager = BillingManager(context, this)

    var loaded: LiveData<Boolean> = billingManager.loaded

    init {
        billingManager.open()
    }

    override fun onBillingClientConnected(success: Boolean) {

        if (success) {

            billingManager.queryInAppProductsDetails(DonateTier.values().map { it.sku })
        }
    }

    override fun onProductsDetailsReceived(skuDetailsList: List<SkuDetails>?) {
        this.skuDetailsList = skuDetailsList
    }

    override fun onPurchasesUpdated(purchases: List<Purchase>?) {

        // Consumption is started before the callback and not awaited, so the callback may run
        // before the token is consumed.
        purchases?.forEach { purchase ->
            billingManager.consumeAsync(purchase.purchaseToken)
            donateCompletedCallback.invoke(purchase)
        }
    }

    /**
     * Does nothing until details are cached, or when no cached SKU matches the tier.
     */
    fun startPurchase(activity: Activity, tier: DonateTier) {

        skuDetailsList?.forEach { skuDetails ->
            if (skuDetails.sku == tier.sku) {
                billingManager.startPurchase(activity, skuDetails)
                return
            }
        }
    }
}
