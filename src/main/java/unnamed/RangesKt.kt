package unnamed

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin
import kotlin.ranges.ClosedFloatingPointRange
import kotlin.ranges.ClosedRange
import kotlin.ranges.OpenEndRange

/**
 * Throws an [IllegalArgumentException] naming the given [step] when [isPositive] is false.
 */
internal fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    // The check result is computed by the caller, so the message reports the original step, e.g. a
    // step of 0 gives "Step must be positive, was: 0."
    if (!isPositive) {
        // Throwing here keeps a zero or negative step from reaching code that assumes it moves
        // forward.
        throw IllegalArgumentException("Step must be positive, was: $step.")
    }
}

/**
 * Creates a range from this [Comparable] value to the specified [that] value.
 *
 * This value needs to be smaller than or equal to [that] value, otherwise the returned range will be empty.
 *
 * The resulting range doesn't include any value that is smaller than this value or larger than the [that] value.
 */
public operator fun <T : Comparable<T>> T.rangeTo(that: T): ClosedRange<T> = ComparableClosedRange(this, that)

/**
 * Creates a range from this [Comparable] value to the specified [that] value.
 *
 * This value needs to be smaller than or equal to [that] value, otherwise the returned range will be empty.
 *
 * The resulting range doesn't include this value and doesn't include any value that is larger than the [that] value.
 *
 * **Note**: This feature is experimental. It should be used only when the properties and the behavior of the returned
 * range, like whether or not it is empty, are clear. For example, when the range is created with a `<` operator:
 * ```
 * @OptIn(ExperimentalStdlibApi::class) val empty = myValue ..< myValue
 * @OptIn(ExperimentalStdlibApi::class) val empty2 = myValue ..< minOf(myValue, anotherValue)
 * ```
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
public operator fun <T : Comparable<T>> T.rangeUntil(that: T): OpenEndRange<T> = ComparableOpenEndRange(this, that)

/**
 * Creates a closed range from this [Double] value to [that]. This value needs to be smaller than
 * or equal to [that] value, otherwise the returned range will be empty. Both bounds are included,
 * so 1.0..1.0 holds exactly one value. The Float overload below behaves the same way for [Float]
 * values, and the open-ended variants differ only in leaving out the upper bound.
 */
@SinceKotlin("1.1")
public operator fun Double.rangeTo(that: Double): ClosedFloatingPointRange<Double> = ClosedDoubleRange(this, that)

/**
 * Creates a range from this [Double] value to the specified [that] value.
 *
 * This value needs to be smaller than or equal to [that] value, otherwise the returned range will be empty.
 *
 * The resulting range doesn't include this value and doesn't include any value that is larger than the [that] value.
 *
 * **Note**: This feature is experimental.
 * It should be used only when the properties and the behavior of the returned
 * range, like whether or not it is empty, are clear. For example, when the range is created with a `<` operator:
 * ```
 * @OptIn(ExperimentalStdlibApi::class) val empty = myValue ..< myValue
 * @OptIn(ExperimentalStdlibApi::class) val empty2 = myValue ..< minOf(myValue, anotherValue)
 * ```
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
public operator fun Double.rangeUntil(that: Double): OpenEndRange<Double> = OpenEndDoubleRange(this, that)

/**
 * Creates a range from this [Float] value to the specified [that] value.
 *
 * This value needs to be smaller than or equal to [that] value, otherwise the returned range will be empty.
 *
 * The resulting range doesn't include any value that is smaller than this value or larger than the [that] value.
 */
@SinceKotlin("1.1")
public operator fun Float.rangeTo(that: Float): ClosedFloatingPointRange<Float> = ClosedFloatRange(this, that)

/**
 * Creates a range from this [Float] value to the specified [that] value.
 *
 * This value needs to be smaller than or equal to [that] value, otherwise the returned range will be empty.
 *
 * The resulting range doesn't include this value and doesn't include any value that is larger than the [that] value.
 *
 * **Note**: This feature is experimental.
 * It should be used only when the properties and the behavior of the returned
 * range, like whether or not it is empty, are clear. For example, when the range is created with a `<` operator:
 * ```
 * @OptIn(ExperimentalStdlibApi::class) val empty = myValue ..< myValue
 * @OptIn(ExperimentalStdlibApi::class) val empty2 = myValue ..< minOf(myValue, anotherValue)
 * ```
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
public operator fun Float.rangeUntil(that: Float): OpenEndRange<Float> = OpenEndFloatRange(this, that)
