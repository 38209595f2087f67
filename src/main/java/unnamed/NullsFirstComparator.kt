/*
 * Puts nulls before every non-null value; two nulls or one same instance compare equal.
 */
package unnamed

internal class NullsFirstComparator<T>(val comparator: Comparator<in T>) : Comparator<T?> {
    override fun compare(a: T?, b: T?): Int =
            when {
                a === b -> 0
                a == null -> -1
                b == null -> 1
                else -> comparator.compare(a, b)
            }
}
