/*
 * Supplies a Stream over a Sequence, and each get() takes a fresh iterator from seq.
 */
package unnamed

import java.util.function.Supplier
import java.util.stream.Stream
import kotlin.sequences.Sequence

class SequenceStreamSupplier<T>(private val seq: Sequence<T>) : Supplier<Stream<T>> {
    override fun get(): Stream<T> = StreamFactory.createStream(seq.iterator())
}
