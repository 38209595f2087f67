/*
 * Collects the whole flow and returns how many values it emitted.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.count

internal suspend fun countFlow(flow: Flow<*>): Int = flow.count()
