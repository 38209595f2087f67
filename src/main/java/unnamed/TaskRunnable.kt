package unnamed

import android.os.RemoteException
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.core.widget.ContentLoadingProgressBar
import androidx.room.IMultiInstanceInvalidationService
import androidx.room.MultiInstanceInvalidationClient
import androidx.work.WorkManager
import com.google.android.material.search.SearchBar
import com.google.android.material.search.SearchView
import fr.braratec.octodroid.HomeActivity
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.config.AppConfig
import fr.braratec.octodroid.event.home.InteractionTimeoutEvent
import fr.braratec.octodroid.fragment.FragmentManual
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.home.HomeInteractionsHelper
import fr.braratec.octodroid.home.menu.HomeMenuHelper
import fr.braratec.octodroid.processor.PullProcessor
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class TaskRunnable(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        // type selects the branch; target must match that branch's cast, or a ClassCastException
        // is thrown.
        when (type) {
            0 -> {
                val n = target as ComponentActivity.j
                val r = n.b
                // The runnable in b runs at most once, because it is cleared after running.
                if (r != null) {
                    r.run()
                    n.b = null
                }
            }
            1 -> {
                val c = target as ContentLoadingProgressBar
                c.a = -1L
                c.d = false
                c.removeCallbacks(c.e)
                c.b = false
                // Posting f is guarded by c, so repeated runs schedule it only once, 500 ms later.
                if (!c.c) {
                    c.postDelayed(c.f, 500)
                    c.c = true
                }
            }
            2 -> {
                val m = target as MultiInstanceInvalidationClient
                // A RemoteException here is logged and swallowed; the observer is added only after
                // registerCallback succeeds, and nothing happens without a service.
                try {
                    val service: IMultiInstanceInvalidationService? =
                        m.f
                    if (service != null) {
                        m.e = service.registerCallback(
                            m.g,
                            m.a
                        )
                        m.b.addObserver(m.observer)
                    }
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            3 -> {
                val s = target as SearchBar
                SearchBar.b(s)
            }
            4 -> {
                val s = target as SearchView
                s.requestFocusAndShowKeyboardIfNeeded()
            }
            5 -> {
                val h = target as HomeActivity
                h.onOctoprintConnected(Printoid.getServerIp().ip)
            }
            6 -> {
                HomeActionNavigator.navigate(
                    target as HomeActionHelper,
                    FragmentManual::class.java
                )
            }
            7 -> {
                val h = target as HomeInteractionsHelper
                // Nothing happens when the screen saver is disabled; while paused, the timer
                // restarts instead of posting step 2.
                if (AppConfig.isEnableScreenSaver()) {
                    if (h.activityPaused) {
                        h.startTimeoutTimer()
                    } else {
                        // Logs the timeout in seconds; for example, 60000 ms shows as 60 sec.
                        fr.braratec.octodroid.tool.Log.i(
                            "Interactions", "onInteractionTimeoutStep2 after " +
                                    TimeUnit.MILLISECONDS.toSeconds(HomeInteractionsHelper.screenSaverTimeout) + " sec"
                        )
                        EventBus.getDefault().post(InteractionTimeoutEvent(2, false))
                    }
                }
            }
            8 -> {
                val m = target as HomeMenuHelper
                m.activity.actions.onActionManual()
            }
            9 -> {
                val p = target as PullProcessor
                // observeForever has no lifecycle owner, so this observer stays registered until
                // it is removed explicitly.
                WorkManager.getInstance(p.context).getWorkInfoByIdLiveData(p.workId)
                    .observeForever(PullProcessorStateObserver(p))
            }
            10 -> {
                val holder = target as ChannelListeners.ListenerGroup.ChannelReader
                holder.listener.onReady()
            }
            else -> {
                // Any type other than 0–10 lands here.
                val transport = target as io.grpc.okhttp.h
                transport.d(transport.a.o)
            }
        }
    }
}
