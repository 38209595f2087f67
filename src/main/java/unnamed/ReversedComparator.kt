/*
 * Flips the order by swapping the arguments, and reversing again hands back the wrapped
 * comparator.
 */
package unnamed

import java.util.Comparator

class ReversedComparator<T> constructor(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T?, b: T?): Int {
        return comparator.compare(b, a)
    }

    override fun reversed(): Comparator<T> {
        return comparator
    }

}
