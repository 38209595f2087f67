/*
 * Lazily yields only the first source element for each key, skipping later ones; every new key
 * stays in the seen set while the iterator lives.
 */
package unnamed

class DistinctIterator<T, K>(
    private val source: Iterator<T>,
    private val keySelector: (T) -> K
) : AbstractIterator<T>() {
    private val seen = HashSet<K>()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            val key = keySelector(next)

            if (seen.add(key)) {
                setNext(next)
                return
            }
        }

        done()
    }
}
