/*
 * Retry decision for a flow: attempts below retries defer to predicate, and later attempts return
 * false.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class RetryPredicateLambda(
    val retries: Long,
    val predicate: suspend (Throwable) -> Boolean
) : suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable, attempt: Long): Boolean {
        // With retries 3, attempt 2 still asks predicate, while attempt 3 stops.
        if (attempt < retries) {
            return predicate.invoke(error)
        }

        return false
    }
}
