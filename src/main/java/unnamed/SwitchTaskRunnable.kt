/*
 * Runs one of three deferred tasks chosen by type and casts receiver and both args for each
 * branch: a Room interceptor query, a WorkManager update that completes a SettableFuture, or
 * closing a gRPC stream listener.
 */
package unnamed

import androidx.room.QueryInterceptorDatabase
import androidx.work.Configuration
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.utils.futures.SettableFuture
import io.grpc.Metadata
import io.grpc.Status
import io.grpc.internal.ClientStreamListener

class SwitchTaskRunnable(
    val receiver: Any,
    val type: Int,
    val firstArg: Any,
    val secondArg: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                with(receiver as QueryInterceptorDatabase) {
                    // firstArg is the query String and secondArg is its argument List, and both
                    // are passed on unchanged.
                    c.onQuery(
                        firstArg as String,
                        secondArg as List<Any?>
                    )
                }
            }
            1 -> {
                with(receiver as SettableFuture<Any?>) {
                    val workManagerImpl = firstArg as WorkManagerImpl
                    val work = secondArg as WorkRequest
                    // A cancelled future is left alone: no update runs and nothing is set on it.
                    if (!isCancelled) {
                        try {
                            // All four inputs come from the same WorkManagerImpl, and the request
                            // adds its workSpec and tags.
                            val processor: Processor = workManagerImpl.processor
                            val workDatabase: WorkDatabase = workManagerImpl.workDatabase
                            val configuration: Configuration = workManagerImpl.configuration
                            val schedulers: List<Scheduler> = workManagerImpl.schedulers
                            set(
                                WorkerUpdater.a(
                                    processor,
                                    workDatabase,
                                    configuration,
                                    schedulers,
                                    work.workSpec,
                                    work.tags
                                )
                            )
                        } catch (t: Throwable) {
                            // Any throwable from the update completes the future exceptionally
                            // instead of escaping run, so whoever waits on it sees the failure.
                            setException(t)
                        }
                    }
                }
            }
            else -> {
                (receiver as StreamListenerHolder).let {
                    // firstArg becomes the close Status and secondArg the trailers, with progress
                    // fixed as PROCESSED.
                    it.listener.closed(
                        firstArg as Status,
                        ClientStreamListener.RpcProgress.PROCESSED,
                        secondArg as Metadata
                    )
                }
            }
        }
    }
}
