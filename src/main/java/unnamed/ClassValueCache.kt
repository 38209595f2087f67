package unnamed

import kotlin.reflect.jvm.internal.CacheByClass

/**
 * Values are held softly, so the collector can clear them; get then looks again or recomputes.
 */
class ClassValueCache<V : Any>(compute: (Class<*>) -> V) : CacheByClass<V>() {

	@Volatile
	var cache: SoftValueCache<V> = SoftValueCache(compute)

	override fun get(key: Class<*>): V {

		val cache = this.cache

		// The value can come back null once the collector has cleared the soft reference.
		val v1 = cache.get(key).get()
		if (v1 !== null) return v1

		// Drop the entry and look it up once more.
		cache.remove(key)

		val v2 = cache.get(key).get()
		if (v2 !== null) return v2

		// Still nothing cached: compute the value without storing it.
		return cache.compute(key)
	}

	override fun clear() {

		// A new cache keeps the same compute function, so cleared entries are rebuilt on demand.
		cache = SoftValueCache(cache.compute)
	}
}
