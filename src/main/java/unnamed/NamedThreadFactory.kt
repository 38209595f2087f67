/*
 * Creates threads that all share one fixed name, each daemon or not according to the constructor
 * flag.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread
    {
        val thread = Thread(runnable, name)
        thread.isDaemon = daemon
        return thread
    }
}
