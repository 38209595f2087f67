/*
 * Walks an unsigned range from first toward finalElement by step, ending only when finalElement is
 * reached exactly.
 */
package unnamed

@SinceKotlin("1.3")
class UIntRangeIterator internal constructor(first: UInt, private val finalElement: UInt, step: Int) : Iterator<UInt>
{
    /**
     * A negative step becomes a large UInt, and adding it wraps modulo 2^32 like subtraction: step
     * -2 gives 4294967294, and 5 plus that gives 3.
     */
    private val step = step.toUInt()

    private var hasRemaining = if (step > 0) first <= finalElement else first >= finalElement
    private var nextElement = if (!hasRemaining) finalElement else first

    override fun next(): UInt
    {
        val current = nextElement
        if (current == finalElement) {
            if (!hasRemaining) throw NoSuchElementException()
            hasRemaining = false
        } else {
            nextElement = current + step
        }
        return current
    }

    override fun hasNext(): Boolean = hasRemaining
}
