/*
 * Half-open range over Comparable values in which all empty ranges are equal to each other and
 * share one hash code.
 */
package unnamed

import kotlin.ranges.OpenEndRange

class ComparableOpenRange<T : Comparable<T>>(override val start: T, override val endExclusive: T) : OpenEndRange<T> {
    override fun contains(value: T): Boolean {
        return super.contains(value)
    }

    override fun isEmpty(): Boolean {
        // Equal bounds also count as empty, e.g. 3..<3.
        return this.start >= this.endExclusive
    }

    override fun equals(other: Any?): Boolean {
        if (other is ComparableOpenRange<*>) {
            // Bounds are ignored when both ranges are empty, so 5..<2 equals 1..<1; the fixed -1
            // hash in hashCode keeps this consistent.
            if (this.isEmpty() && other.isEmpty()) return true
            if (this.start != other.start) return false
            if (this.endExclusive != other.endExclusive) return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        if (this.isEmpty()) return -1
        return this.start.hashCode() * 31 + this.endExclusive.hashCode()
    }

    override fun toString(): String {
        return this.start.toString() + "..<" + this.endExclusive
    }
}
