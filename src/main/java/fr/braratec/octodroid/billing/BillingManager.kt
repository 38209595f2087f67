/*
 * Wraps a Play Billing client for in-app products and forwards its events to an
 * OnBillingActionListener. Callers must call open first. A successful setup raises
 * onBillingClientConnected(true), after which product details can be queried, and only a
 * successful query sets loaded to true. The client is built with this class as its purchase
 * listener, so the results of purchases launched by startPurchase arrive in onPurchasesUpdated.
 * The loaded flag is reset to false on open and on disconnection.
 */
package fr.braratec.octodroid.billing

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import fr.braratec.octodroid.billing.listener.OnBillingActionListener
import fr.braratec.octodroid.tool.Log

class BillingManager(
    context: Context,
    internal val actionListener: OnBillingActionListener
) : PurchasesUpdatedListener {

    private val billingClient = BillingClient
        .newBuilder(context)
        .enablePendingPurchases()
        .setListener(this)
        .build()

    /**
     * Written with postValue so callbacks on any thread can update it; exposed read-only through
     * loaded.
     */
    internal val loadedState = MutableLiveData<Boolean>()

    val loaded: LiveData<Boolean> = loadedState

    /**
     * Consumes a purchase by its token so the same product can be bought again; the consumption
     * result is ignored.
     */
    internal inline fun consumeAsync(token: String) {
        billingClient.consumeAsync(
            ConsumeParams
                .newBuilder()
                .setPurchaseToken(token)
                .build()
        ) { _, _ -> }
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {

        Log.i(TAG, "onPurchasesUpdated.result: $result, purchases: $purchases")

        // Non-OK results, such as a user cancellation, are logged but never reach the listener.
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            actionListener.onPurchasesUpdated(purchases)
        }
    }

    internal inline fun open() {
        loadedState.postValue(false)

        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    Log.i(TAG, "onBillingSetupFinished.result: $result")

                    // On a failed setup the listener is not notified and loaded stays false.
                    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                        actionListener.onBillingClientConnected(true)
                    }
                }

                override fun onBillingServiceDisconnected() {

                    Log.w(TAG, "onBillingServiceDisconnected")

                    actionListener.onBillingClientConnected(false)
                    // Clears loaded until the next successful product query.
                    loadedState.postValue(false)
                }
            }
        )
    }

    internal inline fun queryInAppProductsDetails(skuListInApp: List<String>) {
        billingClient.querySkuDetailsAsync(
            SkuDetailsParams
                .newBuilder()
                .setSkusList(skuListInApp)
                .setType(BillingClient.SkuType.INAPP)
                .build()
        ) { result, skuDetailsList ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                actionListener.onProductsDetailsReceived(skuDetailsList)
                loadedState.postValue(true)
            }
        }
    }

    /**
     * Returns true only when the purchase screen was launched; the purchase outcome itself arrives
     * later through onPurchasesUpdated.
     */
    internal inline fun startPurchase(activity: Activity, skuDetails: SkuDetails): Boolean {

        return billingClient
            .launchBillingFlow(
                activity,
                BillingFlowParams
                    .newBuilder()
                    .setSkuDetails(skuDetails)
                    .build()
            )
            .responseCode == BillingClient.BillingResponseCode.OK
    }

    companion object {
        private const val TAG = "BillingManager"
    }
}
