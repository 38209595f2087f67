/*
 * Memoizes compute per Class in a concurrent map, filling misses lazily; clear empties it.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.jvm.internal.CacheByClass

class ClassValueCache2<V : Any>(val compute: (Class<*>) -> V) : CacheByClass<V>() {
  val cache = ConcurrentHashMap<Class<*>, V>()

  override fun get(key: Class<*>): V {
    return cache[key] ?: run {
      val value = compute(key)
      // Racing threads may both compute, but putIfAbsent keeps the first value stored.
      val oldValue = cache.putIfAbsent(key, value)
      if (oldValue != null) oldValue else value
    }
  }

  override fun clear() {
    cache.clear()
  }
}
