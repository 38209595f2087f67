package unnamed

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.stream.Stream
import kotlin.jvm.Volatile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow over a Stream that can be collected only once; the stream is closed afterwards.
class StreamFlow<T>(val stream: Stream<T>) : Flow<T> {
    /**
     * Changed only through CONSUMED_UPDATER. The field must stay a volatile Int named "b", because
     * the updater looks it up by that name.
     */
    @JvmField
    @Volatile
    var b = 0 // 0 - not consumed, 1 - consumed

    override suspend fun collect(collector: FlowCollector<T>) {
        // compareAndSet lets exactly one caller through, even when collect is called concurrently.
        // Every later call throws.
        if (!CONSUMED_UPDATER.compareAndSet(this, 0, 1))
            throw IllegalStateException("Stream.consumeAsFlow can be collected only once")
        try {
            for (element in stream) collector.emit(element)
        } finally {
            // The stream is also closed when the collector throws or the coroutine is cancelled.
            stream.close()
        }
    }

    companion object {
        @JvmField
        val CONSUMED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(
            StreamFlow::class.java,
            "b"
        )
    }
}
