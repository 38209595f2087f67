/*
 * Wraps a flow in a distinct-until-changed flow built from a key selector and an equivalence test,
 * and provides shared identity and equality functions to pass as those two arguments.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

object FlowUtils {
    val identityFunction: (Any?) -> Any? = IdentityFunction.INSTANCE
    val equalsFunction: (Any?, Any?) -> Boolean = EqualsComparator.INSTANCE

    fun <T> distinctUntilChanged(
        flow: Flow<T>,
        keySelector: (T) -> Any?,
        areEquivalent: (Any?, Any?) -> Boolean
    ): Flow<T> {
        // An already wrapped flow is returned as it is when both functions are the same instances,
        // so repeated calls do not stack wrappers.
        if (flow is DistinctUntilChangedFlow<*>) {
            @Suppress("UNCHECKED_CAST")
            val safeCast = flow as DistinctUntilChangedFlow<T>

            // Uses reference identity, so two equal but separate lambdas still cause a new
            // wrapper; the shared INSTANCE values below are what make the shortcut apply.
            if (safeCast.keySelector === keySelector && safeCast.areEquivalent === areEquivalent) {
                return flow
            }
        }

        return DistinctUntilChangedFlow(flow, keySelector, areEquivalent)
    }

    class EqualsComparator :
        (Any?, Any?) -> Boolean {

        /**
         * Compares its two arguments for equality, using the basic `equals`.
         */
        override fun invoke(a: Any?, b: Any?): Boolean {
            // == checks null first, so two nulls are equal and a null never equals a non-null
            // value.
            return a == b
        }

        companion object {
            /**
             * Shared instance.
             */
            val INSTANCE = EqualsComparator()
        }
    }

    class IdentityFunction : (Any?) -> Any? {

        override fun invoke(param: Any?): Any? {
            return param
        }

        companion object {
            /**
             * Shared instance.
             */
            val INSTANCE = IdentityFunction()
        }
    }
}
