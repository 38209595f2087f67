package unnamed

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentResultListener

import com.google.android.gms.tasks.OnSuccessListener

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener
import fr.braratec.octodroid.fragment.plugin.FragmentPluginEnclosure
import fr.braratec.octodroid.fragment.plugin.enclosure.listener.OnPluginActionSendListener

import java.util.ArrayList

/**
 * One adapter for several callback interfaces; target must match the interface being called, and
 * kind only matters in onSuccess. The accessibility and canvas callbacks it also served were
 * material's own, which the served library keeps.
 */
class CallbackAdapter2(private val target: Any, private val kind: Int) :
    FragmentResultListener, OnSuccessListener<Any?>, OnResultListener, OnPluginActionSendListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val function = target as Function2<String, Bundle, Any?>

        function.invoke(requestKey, result)
    }

    override fun onPluginActionSent(status: Boolean) {
        val fragment = target as FragmentPluginEnclosure

        // The loading view is only shown when the send awaits a new status (adjustHMI hides it
        // again); otherwise its visibility is unchanged.
        if (status) {
            fragment.loadingView.visibility = View.VISIBLE
        }
    }

    override fun onResult(response: Response?) {
        val listener = target as PrintoidPlugin.OnGcodeListener

        // A null response counts as failure; success passes an empty list, never gcode content.
        if (response != null && response.isSuccess) {
            listener.onSuccess(ArrayList(0))
        } else {
            listener.onFailure()
        }
    }

    override fun onSuccess(result: Any?) {
        // Target is a one-argument function (kind 3 was a Firestore internal callback, which the
        // served library keeps).
        val function = target as Function1<Any?, Any?>

        function.invoke(result)
    }
}
