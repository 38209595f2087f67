/*
 * Adapts a two-argument function returning an Int into a java.util.Comparator.
 */
package unnamed

import java.util.Comparator

class FunctionComparator(
    private val function: (Any?, Any?) -> Int,
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int = function(o1, o2)
}
