/*
 * Pairs each way of ordering or filtering a list with a drawable resource for its icon and a
 * string resource for its label, both taken from the app's generated R class.
 */
package fr.braratec.octodroid.config.enumeration

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.braratec.octodroid.R

enum class SortMethod (
    @param:DrawableRes val drawableRes      : Int,
    @param:StringRes   val labelRes         : Int
) {
    ALPHABETICAL            (R.drawable.ic_sort_abc_first,          R.string.sort_name_ascending),
    ALPHABETICAL_INVERTED   (R.drawable.ic_sort_abc_last,           R.string.sort_name_descending),
    NEWEST_FIRST            (R.drawable.ic_sort_age_first,          R.string.sort_newest_first),
    OLDEST_FIRST            (R.drawable.ic_sort_age_last,           R.string.sort_oldest_first),
    SHORTEST_FIRST          (R.drawable.ic_sort_duration_first,     R.string.sort_shortest_first),
    LONGEST_FIRST           (R.drawable.ic_sort_duration_first,     R.string.sort_longest_first),
    MOST_SUCCESS            (R.drawable.ic_sort_success_last,       R.string.sort_most_success_first),
    LESS_SUCCESS            (R.drawable.ic_sort_success_first,      R.string.sort_less_success_first),
    /**
     * FAVORITES_ONLY sits with the orderings and uses the favorite icon.
     */
    FAVORITES_ONLY          (R.drawable.ic_favorite_on,             R.string.sort_favorites_only)
}
