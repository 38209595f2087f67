/*
 * Defines the three header variants of the contributors list. Each pairs a title, an icon and a
 * message with up to four button labels, which ContributorHeaderViewHolder.bind reads to fill the
 * header row.
 */
package fr.braratec.octodroid.fragment.adapter.contributors.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import fr.braratec.octodroid.R

/**
 * All four button fields use 0 to mark a missing button, instead of a nullable Int.
 */
enum class ContributorType(
    @StringRes val titleRes  : Int,
    @DrawableRes val iconRes : Int,
    @StringRes val messageRes: Int,
    @StringRes val btn1Res   : Int,
    @StringRes val btn2Res   : Int,
    @StringRes val btn3Res   : Int,
    @StringRes val btn4Res   : Int
) {
    /**
     * With a button resource of 0 meaning no button, PATREONS and TRANSLATORS show only btn1,
     * while DONORS shows all four.
     */
    PATREONS (R.string.contributors_patreons_title    , R.drawable.brand_patreon    , R.string.contributors_patreons_message    , R.string.contributors_button_patreon     , 0                                        , 0                                      , 0                                     ),
    DONORS   (R.string.contributors_donors_title      , R.drawable.ic_money         , R.string.contributors_donors_message      , R.string.contributors_button_donors_1  , R.string.contributors_button_donors_2   , R.string.contributors_button_donors_3, R.string.contributors_button_donors_4),
    TRANSLATORS (R.string.contributors_translators_title, R.drawable.ic_language      , R.string.contributors_translators_message, R.string.contributors_button_translators, 0                                        , 0                                      , 0                                     )
}
