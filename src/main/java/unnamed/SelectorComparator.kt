/*
 * Orders two values by passing them and the stored selector array to compareBySelectors.
 */
package unnamed

import java.util.Comparator

class SelectorComparator<T>(
    private val selectors: Array<out (T) -> Comparable<*>?>
) : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareBySelectors(a, b, selectors)
}
