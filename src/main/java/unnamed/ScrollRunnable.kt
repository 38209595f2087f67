package unnamed

import android.view.View
import androidx.activity.ComponentDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ComputableLiveData
import androidx.room.MultiInstanceInvalidationClient
import fr.braratec.octodroid.fragment.FragmentCustomizeControls
import fr.braratec.octodroid.fragment.FragmentProfileSettings
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.home.menu.HomeMenuHelper

/**
 * The action depends on id. constColumn must have the type cast in that id's branch, otherwise run
 * throws ClassCastException. Ids 4 and above go to the else branch.
 */
class ScrollRunnable(
        private val constColumn: Any,
        private val id: Int
) : Runnable {

    override fun run() {
        when (id) {
            0 -> ComponentDialog.a(constColumn as ComponentDialog)
            1 -> {
                (constColumn as ContentLoadingProgressBar).d = true
                constColumn.removeCallbacks(constColumn.f)
                constColumn.c = false
                val now = System.currentTimeMillis()
                val startTime = constColumn.a
                // Example: with startTime 1000 and now 1200, elapsed is 200, so e is posted 300 ms
                // later.
                val elapsed = now - startTime
                // Keep a bar that was shown visible for at least 500 ms
                if (elapsed < 500L && startTime != -1L) {
                    // Checking b keeps e from being posted twice when this runs again before e
                    // fires.
                    if (!constColumn.b) {
                        constColumn.postDelayed(constColumn.e, 500L - elapsed)
                        constColumn.b = true
                    }
                } else {
                    constColumn.setVisibility(View.GONE)
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val data = constColumn as ComputableLiveData<Any?>
                // Loops again when c was set after d was released, so a change that arrives during
                // compute is not dropped.
                do {
                    var computed = false
                    if (data.d.compareAndSet(false, true)) {
                        var value: Any? = null
                        try {
                            // Drains repeated sets of c, and only the last computed value is
                            // posted.
                            while (data.c.compareAndSet(true, false)) {
                                value = data.compute()
                                computed = true
                            }
                            if (computed) {
                                data.liveData.postValue(value)
                            }
                        } finally {
                            // Runs in finally, so d is released even if compute throws and later
                            // runs can still enter.
                            data.d.set(false)
                        }
                    }
                } while (computed && data.c.get())
            }
            3 -> {
                (constColumn as MultiInstanceInvalidationClient).b.removeObserver(constColumn.observer)
            }
            5 -> {
                (constColumn as FragmentProfileSettings).contentScroll.scrollTo(0, 0)
            }
            6 -> {
                HomeHelpers.showFragment(constColumn as HomeActionHelper, FragmentCustomizeControls::class.java)
            }
            else -> {
                (constColumn as HomeMenuHelper).activity.actions.onActionOctoPrintWebInterface()
            }
        }
    }
}
