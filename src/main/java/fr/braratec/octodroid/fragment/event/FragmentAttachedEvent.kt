/*
 * Event value carrying the tag of a fragment that has been attached.
 */
package fr.braratec.octodroid.fragment.event

data class FragmentAttachedEvent(val fragmentTag: String)
