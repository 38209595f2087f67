/*
 * Joins MutableMap with MapViewSource, whose asMap returns a Map.
 */
package unnamed

interface MutableMapBridge<K, V> : MapViewSource<K, V>, MutableMap<K, V> {

	/* Public */

	override fun asMap(): Map<K, V>
}
