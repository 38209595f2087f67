/*
 * Suspending identity function that returns its argument unchanged.
 */
package unnamed

internal val suspendValue: suspend (Any?) -> Any? = { value -> value }
