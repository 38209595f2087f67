package unnamed

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsResponseListener
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener
import fr.braratec.octodroid.billing.BillingManager
import fr.braratec.octodroid.tool.Log

/**
 * One adapter serves several callback interfaces; each override casts target to its own type, so
 * only the interface matching the wrapped object may be called. The canvas operation and task
 * continuation it also served (material's MaskableFrameLayout, Firestore's Transaction) were library
 * internals and are taken out.
 */
class MultiCallbackAdapter2(
    private val target: Any
) : OnResultListener, SkuDetailsResponseListener {

    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
        val billingManager = target as BillingManager
        billingResult.also { result ->
            Log.i("BillingManager", "querySkuDetailsAsync.result: $result, skuDetails: $list")
            // Any code other than OK is treated as failure: listeners get null and the loaded
            // state becomes false.
            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    billingManager.actionListener.onProductsDetailsReceived(list)
                    // postValue lets this callback update the state from a non-main thread.
                    billingManager.loadedState.postValue(true)
                }
                else -> {
                    billingManager.actionListener.onProductsDetailsReceived(null)
                    billingManager.loadedState.postValue(false)
                }
            }
        }
    }

    override fun onResult(response: Response?) {
        val listener = target as PrintoidPlugin.OnLayersListener
        // A null response counts as failure; success always reports an empty layer list, not any
        // layers from the response.
        return if (response != null && response.isSuccess) {
            listener.onSuccess(ArrayList(0))
        } else {
            listener.onFailure()
        }
    }
}
