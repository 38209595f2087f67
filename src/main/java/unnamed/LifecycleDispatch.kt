/*
 * Holds static lifecycle hooks with empty bodies, so a call to any of them has no effect.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Default (no-op) implementations of the lifecycle callbacks.
 */
object LifecycleDispatch {
    /**
     * Both arguments are ignored, and a null observer is accepted, because nothing is read from
     * them.
     */
    @JvmStatic
    fun onCreate(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
    }

    @JvmStatic
    fun onStart(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
    }

    @JvmStatic
    fun onResume(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
    }

    @JvmStatic
    fun onPause(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
    }

    @JvmStatic
    fun onStop(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
    }

    @JvmStatic
    fun onDestroy(observer: DefaultLifecycleObserver?, owner: LifecycleOwner) {
    }
}
