/*
 * Sets the registry's field f to true on ON_START and to false on ON_STOP, so f follows whether
 * the owner is between start and stop. Every other lifecycle event leaves it unchanged.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

class SavedStateLifecycleObserver(
    private val savedStateRegistry: SavedStateRegistry
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                savedStateRegistry.f = true
            }
            Lifecycle.Event.ON_STOP -> {
                savedStateRegistry.f = false
            }
            else -> {
                // Nothing to do
            }
        }
    }
}
