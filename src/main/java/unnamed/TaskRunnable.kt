/*
 * Runs one deferred app action chosen by an integer type, casting the target to the class that
 * type expects. A type outside 5 to 9 does nothing. Types 5, 6 and 8 move the home screen to the
 * connected state or open the manual. Type 7 is the second step of the screen saver timeout. Type
 * 9 watches a background work item.
 */
package unnamed

import androidx.work.WorkManager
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

/**
 * Runs one deferred action chosen by type; target must match that type's cast. Types 0 to 4, 10
 * and above were activity, core, room, material and gRPC runnables, which the served libraries run
 * themselves.
 */
class TaskRunnable(
    private val target: Any,
    private val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            5 -> {
                val h = target as HomeActivity
                // Connects using the IP that Printoid.getServerIp returns at run time.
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
                // With the screen saver off, nothing happens at all.
                if (AppConfig.isEnableScreenSaver()) {
                    // While the activity is paused, the timer restarts instead of firing, so the
                    // timeout event waits for a resumed activity.
                    if (h.activityPaused) {
                        h.startTimeoutTimer()
                    } else {
                        fr.braratec.octodroid.tool.Log.i(
                            "Interactions", "onInteractionTimeoutStep2 after " +
                                    TimeUnit.MILLISECONDS.toSeconds(HomeInteractionsHelper.screenSaverTimeout) + " sec"
                        )
                        // Only this branch logs the timeout in seconds and posts step 2 through
                        // the default EventBus.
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
                // observeForever keeps the PullProcessorStateObserver registered without any
                // lifecycle owner, so it stays until it is removed explicitly.
                WorkManager.getInstance(p.context).getWorkInfoByIdLiveData(p.workId)
                    .observeForever(PullProcessorStateObserver(p))
            }
        }
    }
}
