/*
 * Computes and caches one value per class, held softly so memory pressure can clear it.
 */
package unnamed

import java.lang.ref.SoftReference

class SoftValueCache<V>(@JvmField val compute: (Class<*>) -> V) : ClassValue<SoftReference<V?>?>() {

    override fun computeValue(type: Class<*>): SoftReference<V?> {
        return SoftReference(this.compute(type))
    }
}
