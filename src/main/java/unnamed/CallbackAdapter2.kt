package unnamed

import android.graphics.Canvas
import android.os.Bundle
import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentResultListener

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.navigation.NavigationView
import com.google.firebase.firestore.core.FirestoreClient

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener
import fr.braratec.octodroid.fragment.plugin.FragmentPluginEnclosure
import fr.braratec.octodroid.fragment.plugin.enclosure.listener.OnPluginActionSendListener

import java.util.ArrayList

/**
 * One adapter for several callback interfaces; target must match the interface being called, and
 * kind only matters in onSuccess.
 */
class CallbackAdapter2(private val target: Any, private val kind: Int) :
    FragmentResultListener, AccessibilityViewCommand, CanvasCompat.CanvasOperation,
    OnSuccessListener<Any?>, OnResultListener, OnPluginActionSendListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val function = target as Function2<String, Bundle, Any?>

        function.invoke(requestKey, result)
    }

    override fun onPluginActionSent(z: Boolean) {
        val fragment = target as FragmentPluginEnclosure

        // The status view is only shown on a successful send; a failure leaves its visibility
        // unchanged.
        if (z) {
            fragment.statusView.visibility = View.VISIBLE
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
        // Kind 3 forwards the map to a Firestore task source; every other kind treats target as a
        // one-argument function.
        when (kind) {
            3 -> {
                val taskCompletionSource = target as TaskCompletionSource<*>
                val map = result as Map<*, *>
                FirestoreClient.m(taskCompletionSource, map)
            }

            else -> {
                val function = target as Function1<Any?, Any?>

                function.invoke(result)
            }
        }
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
    }

    override fun run(canvas: Canvas) {
        NavigationView.a(target as NavigationView, canvas)
    }
}
