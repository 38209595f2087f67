package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.github.drjacky.imagepicker.ImagePickerActivity
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.account.listener.OnAccountStorageListener
import fr.braratec.octodroid.api.plugin.octolapse.OctolapseMerger
import fr.braratec.octodroid.api.plugin.octolapse.OctolapsePlugin
import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse
import fr.braratec.octodroid.event.socket.OctolapsePluginEvent
import fr.braratec.octodroid.processor.engine.PullProcessorEngine

/**
 * Callback shared by several APIs; [target] is read according to the interface being used.
 */
class DelegatingCallback(val target: Any?) : ActivityResultCallback<ActivityResult>,
    SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
    OnFailureListener, OctolapsePlugin.OnOctolapseReceivedListener {

    /**
     * target must be an ImagePickerActivity here, and the result goes straight to its crop
     * provider.
     */
    override fun onActivityResult(result: ActivityResult) {
        val activity = target as ImagePickerActivity
        activity.mCropProvider.handleResult(result)
    }

    /**
     * target may be null, and then the failure is dropped without a report.
     */
    override fun onFailure(e: Exception) {
        (target as OnAccountStorageListener?)?.onOperationEnded(false, true)
    }

    /**
     * Nothing is stored or posted when the merge leaves the state unchanged, so listeners see only
     * real changes.
     */
    override fun onOctolapseReceived(octolapse: Octolapse) {
        val engine = target as PullProcessorEngine
        val merged = OctolapseMerger.merge(engine.octolapse, octolapse)
        if (merged != engine.octolapse) {
            // The engine, the cache and the event bus all receive the same merged instance, in
            // that order.
            engine.octolapse = merged
            Printoid.getCache().getOctolapsePlugin().setOctolapse(merged)
            engine.eventBus.post(OctolapsePluginEvent(merged))
        }
    }

    /**
     * Each method casts target to the type its own interface needs, so an instance is only valid
     * for the interface it was built for.
     */
    override fun execute(): Any? = Uploader.i(target as Uploader)

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a(target as CrashlyticsNativeComponentDeferredProxy, provider)
    }

    /**
     * The task is passed on unchanged together with the config.
     */
    override fun then(task: Task<Any?>): Any? = FirebaseRemoteConfig.i(target as FirebaseRemoteConfig, task)
}
