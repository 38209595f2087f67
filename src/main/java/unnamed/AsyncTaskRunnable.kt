/*
 * Runs one job on whatever thread executes it, chosen by taskId, and casts target and payload to
 * the types that id expects, so a mismatch throws ClassCastException. Id 0 runs a Runnable. Id 1
 * reports SQL to a Room query callback. Id 2 passes a snapshot to a static a(). Id 3 downloads and
 * parses an RSS feed. Any other id runs an EventBus AsyncExecutor job.
 */
package unnamed

import androidx.appcompat.app.f
import androidx.room.QueryInterceptorDatabase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.`DatabaseKt$snapshots$1$listener$1`
import com.prof.rssparser.Channel
import com.prof.rssparser.Parser
import com.prof.rssparser.engine.XMLFetcher
import com.prof.rssparser.engine.XMLParser
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.logging.Level
import kotlinx.coroutines.channels.ProducerScope
import org.greenrobot.eventbus.util.AsyncExecutor
import org.greenrobot.eventbus.util.HasExecutionScope

class AsyncTaskRunnable(
    private val taskId: Int,
    private val target: Any,
    private val payload: Any?)
    : Runnable
{
    override fun run()
    {
        when (taskId)
        {
            0 ->
            {
                val holder = target as f.a
                val runnable = payload as Runnable

                // The finally block calls a() even when the runnable throws, and that exception
                // still leaves run().
                try
                {
                    runnable.run()
                }
                finally
                {
                    holder.a()
                }
            }

            1 ->
            {
                val database = target as QueryInterceptorDatabase
                val query = payload as String
                // Only the SQL text is reported, with an empty argument list.
                database.queryCallback.onQuery(query, emptyList())
            }

            2 -> `DatabaseKt$snapshots$1$listener$1`.a(target as ProducerScope<Any?>, payload as DataSnapshot)
            3 ->
            {
                val parser = target as Parser
                val url = payload as String

                // Each run replaces parser.service with a new two-thread pool, which the finally
                // block shuts down.
                parser.service = Executors.newFixedThreadPool(2)
                val fetchData: Future<String?> = parser.service.submit(XMLFetcher(url, parser.okHttpClient, parser.charset))

                try
                {
                    // get() blocks until the download ends; a null document fails the !! and, like
                    // fetch or parse errors, goes to onError.
                    val xmlDocument: String? = (fetchData.get() as String?)
                    val future = parser.service.submit(XMLParser(xmlDocument!!))

                    // The parse result is awaited and delivered only when a completion listener is
                    // set.
                    parser.onComplete?.let()
                    {
                        val rssChannel: Channel? = future.get()
                        it.onTaskCompleted(rssChannel!!)
                    }
                }
                catch (e: Exception)
                {
                    parser.onComplete?.onError(e)
                }
                finally
                {
                    parser.service.shutdown()
                }
            }

            else ->
            {
                val executor = target as AsyncExecutor
                val runnable = payload as AsyncExecutor.RunnableEx
                val eventBus = executor.eventBus

                try
                {
                    runnable.run()
                }
                catch (e: Exception)
                {
                    val event: Any
                    try
                    {
                        // If the failure event can't be built from the exception, the original is
                        // logged and a RuntimeException escapes run().
                        event = executor.failureEventConstructor.newInstance(e)
                    }
                    catch (e1: Exception)
                    {
                        eventBus.logger.log(Level.SEVERE, "Original exception:", e)
                        throw RuntimeException("Could not create failure event", e1)
                    }

                    // Events that carry an execution scope get the executor's scope before being
                    // posted.
                    if (event is HasExecutionScope) event.executionScope = executor.scope
                    eventBus.post(event)
                }
            }
        }
    }
}
