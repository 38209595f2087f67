/*
 * Suspend function value that collects the wrapped flow to completion, dropping every value it
 * emits.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

class CollectFlowSuspendLambda(private val flow: Flow<Any>) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        flow.collect()
    }
}
