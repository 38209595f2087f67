/*
 * Closed range over any Comparable type whose equality treats every empty range as the same.
 */
package unnamed

class ComparableClosedRange<T : Comparable<T>>(override val start: T,
        override val endInclusive: T) : ClosedRange<T> {

    override fun equals(other: Any?): Boolean {
        return other is ComparableClosedRange<*> && (isEmpty() && other.isEmpty() ||
                start == other.start && endInclusive == other.endInclusive)
    }

    override fun hashCode(): Int {
        // Empty ranges all hash to -1, matching equals: 5..3 and 9..1 are equal and share that
        // hash.
        return if (isEmpty()) -1 else 31 * start.hashCode() + endInclusive.hashCode()
    }

    override fun toString(): String = "$start..$endInclusive"
}
