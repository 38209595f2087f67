/*
 * A fold step that turns true once any context element is a CopyableThreadContextElement, and then
 * stays true.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CopyableThreadContextElement

object CopyableContextFilter : Function2<Boolean, CoroutineContext.Element, Boolean>
{
    override fun invoke(hasCopyables: Boolean, element: CoroutineContext.Element): Boolean = hasCopyables || (element is CopyableThreadContextElement<*>)
}
