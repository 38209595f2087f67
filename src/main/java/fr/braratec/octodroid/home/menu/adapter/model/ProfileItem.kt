/*
 * Kinds of profile rows: a profile, creation or edition.
 */
package fr.braratec.octodroid.home.menu.adapter.model

enum class ProfileItem
{
    PROFILE,
    CREATION,
    EDITION
}
