package unnamed

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import fr.braratec.octodroid.tool.Log

/**
 * A single stateless object implements several unrelated single-method callbacks. Only the billing
 * consume callback is the app's: the WorkManager WorkSpec mapping, the material corner-size operator
 * and the Firebase Remote Config continuation were library internals and are taken out.
 */
class BillingAndWorkCallbacks :
    ConsumeResponseListener {

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // The consume result is only logged; neither success nor failure changes any state.
        Log.i("BillingManager", "consumeAsync.result: $billingResult, for token: $purchaseToken")
    }
}
