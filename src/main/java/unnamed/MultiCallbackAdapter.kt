package unnamed

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener
import fr.braratec.octodroid.onboarding.OnboardingFragment03LocalIp
import fr.braratec.octodroid.onboarding.OnboardingFragment06PublicIp
import fr.braratec.octodroid.tool.LanIpSearchTool
import fr.braratec.octodroid.tool.WanIpSearchTool

/**
 * One adapter serves several callback interfaces; each override casts delegate to the class it
 * needs, so a mismatched delegate throws at call time. The analytics logger and task continuation
 * it also served were Firebase's own internals, which the served libraries provide themselves.
 */
class MultiCallbackAdapter(
    val delegate: Any,
    val type: Int
) :
    OnResultListener,
    LanIpSearchTool.OnLanIpListener,
    WanIpSearchTool.OnWanIpListener {

    override fun onLanIpFound(ipFound: Boolean, ip: String?, portFound: Boolean, port: Int) {
        (delegate as OnboardingFragment03LocalIp).let {
            // Nothing is written when no IP was found, so the fields keep what the user typed.
            if (ipFound) {
                it.binding!!.edtLocalIp.setText(
                    ip?.trim()?.toString()
                )

                // The port is only filled in alongside a found IP, never on its own.
                if (portFound) {
                    it.binding!!.edtLocalPort.setText(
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
                it.binding!!.edtPublicIp.setText(
                    ip?.trim()?.toString()
                )
            }
        }
    }

}
