package unnamed

import androidx.arch.core.util.Function
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import fr.braratec.octodroid.tool.Log

/**
 * A single stateless object implements several unrelated single-method callbacks.
 */
class BillingAndWorkCallbacks :
    Function<List<WorkSpec.WorkInfoPojo?>?, List<WorkInfo?>?>,
    ShapeAppearanceModel.CornerSizeUnaryOperator,
    SuccessContinuation<ConfigContainer?, Void>,
    ConsumeResponseListener {
    override fun apply(t: List<WorkSpec.WorkInfoPojo?>?): List<WorkInfo?>? {
        // A null list maps to null; a null element throws through the !! operator.
        return t?.map {
            it!!.toWorkInfo()
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        // The consume result is only logged; neither success nor failure changes any state.
        Log.i("BillingManager", "consumeAsync.result: $billingResult, for token: $purchaseToken")
    }

    override fun apply(cornerSize: CornerSize): CornerSize {
        return MaskableFrameLayout.b(cornerSize)
    }

    @Throws(Exception::class)
    override fun then(container: ConfigContainer?): Task<Void> {
        return FirebaseRemoteConfig.e(container)
    }
}
