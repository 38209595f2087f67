/*
 * Wraps a map so that reads, equality, hashing and text all delegate to it, while
 * getOrImplicitDefault computes a value for absent keys without storing it.
 */
package unnamed

/**
 * Read-only view of [map] that falls back to [defaultValue] for keys that are not present.
 */
class DefaultReadOnlyMap<K, V>(
    @JvmField val map: Map<K, V>,
    @JvmField val defaultValue: (key: K) -> V
) : MapViewSource<K, V> {
    override val entries: Set<Map.Entry<K, V>> get() = map.entries
    override val keys: Set<K> get() = map.keys
    override val size: Int get() = map.size
    override val values: Collection<V> get() = map.values

    override fun containsKey(key: K): Boolean = map.containsKey(key)
    override fun containsValue(value: V): Boolean = map.containsValue(value)
    override fun isEmpty(): Boolean = map.isEmpty()
    override fun get(key: K): V? = map[key]

    /**
     * Equality is that of the wrapped map, so the wrapper equals any map the wrapped one equals.
     */
    override fun equals(other: Any?): Boolean = map.equals(other)
    override fun hashCode(): Int = map.hashCode()
    override fun toString(): String = map.toString()

    override fun getOrImplicitDefault(key: K): V {
        val value = map[key]
        // A null from map[key] is ambiguous, and containsKey tells a stored null from a missing
        // key; e.g. with {a=null}, key a gives null, key b gives defaultValue(b).
        @Suppress("UNCHECKED_CAST")
        return if (value == null && !map.containsKey(key))
            defaultValue(key)
        else
            value as V
    }

    override fun getMap(): Map<K, V> {
        return map
    }
}
