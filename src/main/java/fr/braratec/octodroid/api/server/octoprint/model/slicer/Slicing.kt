/*
 * Turns the held slicers into arrays of display names, either one per slicer or one per profile of
 * the slicer matching a key.
 */
package fr.braratec.octodroid.api.server.octoprint.model.slicer

data class Slicing (var slicers: MutableList<Slicer> = ArrayList()) {

    fun getSlicersDisplayNames() : Array<String> {

        val list = mutableListOf<String>()

        if (slicers.isEmpty()) return arrayOf()
        else {
            // A missing name becomes an empty string, so index i still lines up with slicers[i].
            slicers.forEach { s -> list.add(s.displayName ?: "") }
            return list.toTypedArray()
        }
    }

    fun getProfilesDisplayNamesForSlicerKey(slicerKey: String) : Array<String> {

        val list = mutableListOf<String>()

        if (slicers.isEmpty()) return arrayOf()
        else {
            slicers.forEach { sl ->
                if (slicerKey == sl.key) {
                    sl.profiles.forEach { spd -> list.add(spd.displayName)}
                    // Stops at the first slicer whose key matches; an unknown key ends in an empty
                    // array.
                    return list.toTypedArray()
                }
            }
        }

        return arrayOf()
    }
}
