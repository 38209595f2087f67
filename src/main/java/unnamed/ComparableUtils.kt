package unnamed

import java.util.Comparator
import kotlin.SinceKotlin

open class ComparableUtils : ComparableSupport() {
public companion object {
    /**
     * Compares three given values using the given [comparator] and returns the maximum value.
     */
    @SinceKotlin("1.1")
    @JvmStatic
    public fun <T> maxOf(a: T, b: T, c: T, comparator: Comparator<in T>): T {
        // On ties the earlier argument wins: a is kept unless it compares strictly smaller.
        return maxOf(a, maxOf(b, c, comparator), comparator)
    }

    /**
     * Compares three given values using the given [comparator] and returns the minimum value.
     */
    @SinceKotlin("1.1")
    @JvmStatic
    public fun <T> minOf(a: T, b: T, c: T, comparator: Comparator<in T>): T {
        // On ties a is kept, since it is replaced only when strictly greater.
        return minOf(a, minOf(b, c, comparator), comparator)
    }

    /**
     * Compares two given values using the given [comparator] and returns the maximum value.
     */
    @SinceKotlin("1.1")
    @JvmStatic
    public fun <T> maxOf(a: T, b: T, comparator: Comparator<in T>): T {
        // Returns a when equal, so the first argument wins ties.
        return if (comparator.compare(a, b) < 0) b else a
    }

    /**
     * Compares two given values using the given [comparator] and returns the minimum value.
     */
    @SinceKotlin("1.1")
    @JvmStatic
    public fun <T> minOf(a: T, b: T, comparator: Comparator<in T>): T {
        // Returns a when equal, so the first argument wins ties.
        return if (comparator.compare(a, b) > 0) b else a
    }

    /**
     * Returns the greatest of [a] and the elements of [other] according to the given [comparator].
     */
    @SinceKotlin("1.4")
    @JvmStatic
    public fun <T> maxOf(a: T, other: Array<out T>, comparator: Comparator<in T>): T {
        // An empty array returns a unchanged.
        var max = a
        for (e in other) {
            // Strict comparison keeps the earliest of equal maxima.
            if (comparator.compare(max, e) < 0) max = e
        }
        return max
    }

    /**
     * Returns the smallest of [a] and the elements of [other] according to the given [comparator].
     */
    @SinceKotlin("1.4")
    @JvmStatic
    public fun <T> minOf(a: T, other: Array<out T>, comparator: Comparator<in T>): T {
        // An empty array returns a unchanged.
        var min = a
        for (e in other) {
            if (comparator.compare(min, e) > 0) min = e
        }
        return min
    }
}
}
