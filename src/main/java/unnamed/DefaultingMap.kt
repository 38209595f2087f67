/*
 * A mutable map that delegates everything to the wrapped map but can supply a computed default for
 * keys it does not hold.
 */
package unnamed

class DefaultingMap<K, V>(override val map: MutableMap<K, V>, private val defaultValue: (K) -> V): DefaultedMap<K, V>, MutableMap<K, V> by map  {

    override fun getOrImplicitDefault(key: K): V {
        val value = map[key]
        @Suppress("UNCHECKED_CAST")
        return if (value == null && !map.containsKey(key)) defaultValue(key) else value as V
    }

    override fun toString(): String {
        return map.toString()
    }

    override fun equals(other: Any?): Boolean {
        return map.equals(other)
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }
}
