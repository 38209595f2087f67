/*
 * Orders items by the first comparator and consults the second only to break ties, when the first
 * returns zero.
 */
package unnamed

import java.util.Comparator

class ThenComparator(
    private val first: Comparator<Any?>,
    private val second: Comparator<Any?>,
) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int {
        val compare = first.compare(o1, o2)
        return if (compare == 0) second.compare(o1, o2) else compare
    }
}
