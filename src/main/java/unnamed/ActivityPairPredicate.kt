/*
 * Tests whether a pair of activities matches any of the given split pair filters, exposed as a
 * Java Predicate.
 */
package unnamed

import android.app.Activity
import android.util.Pair
import androidx.window.embedding.EmbeddingAdapter
import androidx.window.embedding.SplitPairFilter
import java.util.function.Predicate

class ActivityPairPredicate(
    private val adapter: EmbeddingAdapter,
    private val splitPairFilters: Set<SplitPairFilter>
) : Predicate<Pair<*, *>> {
    override fun test(pair: Pair<*, *>): Boolean {
        // Both elements are cast to Activity, so a pair holding anything else throws
        // ClassCastException here.
        val first = pair.first as Activity
        val second = pair.second as Activity
        return splitPairFilters.any { it.matchesActivityPair(first, second) }
    }
}
