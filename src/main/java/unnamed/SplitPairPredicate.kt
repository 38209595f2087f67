/*
 * Tells whether a launching activity and the intent it starts, taken as one pair, match at least
 * one of the given split-pair filters.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.util.Pair
import androidx.window.embedding.EmbeddingAdapter
import androidx.window.embedding.SplitPairFilter
import java.util.function.Predicate

class SplitPairPredicate constructor(private val adapter: EmbeddingAdapter, private val splitPairFilters: Set<SplitPairFilter>) : Predicate<Pair<Activity, Intent>> {
    override fun test(activityIntentPair: Pair<Activity, Intent>): Boolean {
        val primaryActivity: Activity = activityIntentPair.first
        val secondaryIntent: Intent = activityIntentPair.second
        // With an empty filter set this yields false, so no pair matches when no filters are
        // given.
        return !splitPairFilters.isEmpty()
                && splitPairFilters.any { filter ->
            filter.matchesActivityIntentPair(primaryActivity, secondaryIntent)
        }
    }

}
