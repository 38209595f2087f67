package unnamed

import android.os.Bundle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener
import fr.braratec.octodroid.onboarding.OnboardingFragment03LocalIp
import fr.braratec.octodroid.onboarding.OnboardingFragment06PublicIp
import fr.braratec.octodroid.tool.LanIpSearchTool
import fr.braratec.octodroid.tool.WanIpSearchTool

/**
 * One adapter serves several callback interfaces; each override casts delegate to the class it
 * needs, so a mismatched delegate throws at call time.
 */
class MultiCallbackAdapter(
    val delegate: Any,
    val type: Int
) :
    AnalyticsEventLogger,
    Continuation<Any?, Any?>,
    OnResultListener,
    LanIpSearchTool.OnLanIpListener,
    WanIpSearchTool.OnWanIpListener {

    override fun onLanIpFound(ipFound: Boolean, ip: String?, portFound: Boolean, port: Int) {
        (delegate as OnboardingFragment03LocalIp).let {
            // Nothing is written when no IP was found, so the fields keep what the user typed.
            if (ipFound) {
                it.binding.edtLocalIp.setText(
                    ip?.trim()?.toString()
                )

                // The port is only filled in alongside a found IP, never on its own.
                if (portFound) {
                    it.binding.edtLocalPort.setText(
                        port.toString().trim()
                    )
                }
            }
        }
    }

    override fun onResult(response: Response?) {
        (delegate as PrintoidPlugin.OnCommandListener).let {
            // A null response counts as failure, the same as an unsuccessful one.
            if (response != null && response.isSuccess) {
                it.onSuccess()
            } else {
                it.onFailure()
            }
        }
    }

    override fun onWanIpFound(ipFound: Boolean, ip: String?) {
        (delegate as OnboardingFragment06PublicIp).let {
            if (ipFound) {
                it.binding.edtPublicIp.setText(
                    ip?.trim()?.toString()
                )
            }
        }
    }

    override fun logEvent(name: String?, params: Bundle?) {
        AnalyticsDeferredProxy.b(delegate as AnalyticsDeferredProxy, name, params)
    }

    /**
     * Type 1 expects a DocumentReference delegate; every other type expects a Task.
     */
    override fun then(task: Task<Any?>): Any? = when (type) {
        1 -> CollectionReference.d(
            delegate as DocumentReference, task
        )
        else -> FirebaseRemoteConfig.h(
            delegate as Task<*>, task
        )
    }
}
