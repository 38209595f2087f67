/*
 * Finds the next delimiter character at or after startIndex and returns its index paired with
 * length 1.
 */
package unnamed

class IndexOfAnyFunction(
    private val delimiters: CharArray,
    private val ignoreCase: Boolean
) : (CharSequence, Int) -> Pair<Int, Int>? {
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val index: Int = sequence.indexOfAny(
            this.delimiters,
            startIndex,
            this.ignoreCase
        )

        // For example, delimiters ',' and ';' in "a;b" from index 0 give (1, 1); when no delimiter
        // is found the result is null.
        return if (index < 0) null else index to 1
    }
}
