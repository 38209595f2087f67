package unnamed

import java.util.Comparator

object ReverseComparator : Comparator<Comparable<Any>> {

	/**
	 * Order is inverted, so the largest value sorts first.
	 */
	override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
		// Switch a and b to invert the results.
		return b.compareTo(a)
	}

	/**
	 * Reversing this comparator yields the natural order rather than a wrapper around it.
	 */
	override fun reversed(): Comparator<Comparable<Any>> = NaturalOrderComparator as Comparator<Comparable<Any>>
}
