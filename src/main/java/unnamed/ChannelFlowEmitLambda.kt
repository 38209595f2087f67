/*
 * Collects a ChannelFlow by producing its channel in this scope and emitting every received
 * element into the collector.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.internal.ChannelFlow

suspend fun CoroutineScope.emitChannelFlow(
    collector: FlowCollector<Any?>,
    flow: ChannelFlow<Any?>,
) {
    collector.emitAll(flow.produceImpl(this))
}
