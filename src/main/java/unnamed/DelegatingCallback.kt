package unnamed

import com.google.android.gms.tasks.OnFailureListener

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.account.listener.OnAccountStorageListener
import fr.braratec.octodroid.api.plugin.octolapse.OctolapseMerger
import fr.braratec.octodroid.api.plugin.octolapse.OctolapsePlugin
import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse
import fr.braratec.octodroid.event.socket.OctolapsePluginEvent
import fr.braratec.octodroid.processor.engine.PullProcessorEngine

/**
 * Callback shared by several APIs; [target] is read according to the interface being used. The
 * image picker's activity result, datatransport's critical section, Crashlytics' deferred handler
 * and Remote Config's continuation were library internals, which the served libraries (or their
 * stand-ins) handle themselves.
 */
class DelegatingCallback(val target: Any?) :
    OnFailureListener, OctolapsePlugin.OnOctolapseReceivedListener {

    /**
     * target may be null, and then the failure is dropped without a report.
     */
    override fun onFailure(e: Exception) {
        (target as OnAccountStorageListener?)?.onOperationEnded(false, true)
    }

    /**
     * Nothing is stored or posted when the merge leaves the state unchanged, so listeners see only
     * real changes; nor when no Octolapse came (a server without the plugin, an unreadable answer).
     */
    override fun onOctolapseReceived(octolapse: Octolapse?) {
        octolapse ?: return
        val engine = target as PullProcessorEngine
        val merged = OctolapseMerger.merge(engine.previousOctolapse, octolapse)
        if (merged != engine.previousOctolapse) {
            // The engine, the cache and the event bus all receive the same merged instance, in
            // that order.
            engine.previousOctolapse = merged
            Printoid.getCache().octolapsePlugin.octolapse = merged
            engine.eventBus.post(OctolapsePluginEvent(merged))
        }
    }
}
