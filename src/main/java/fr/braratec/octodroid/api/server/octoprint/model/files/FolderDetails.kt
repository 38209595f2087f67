/*
 * A folder entry that adds its child entries to the inherited FileObject fields. Being a data
 * class, its equals and hashCode compare children only. isFolderIndicator is @Transient, so it is
 * never written to or read from JSON.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files

import com.squareup.moshi.Json

@Suppress("SpellCheckingInspection")
data class FolderDetails(
    @Json(name = "children") var children: List<FileObject> = emptyList()
): FileObject() {
    /**
     * Flag kept out of serialization.
     */
    @Transient
    var isFolderIndicator = false

    /**
     * Inherited fields such as name and path are left out.
     */
    override fun toString(): String =
        "FolderDetails(children=${children})"

    companion object {
        /**
         * Lists and the map are copied into new collections. isFolderIndicator is not copied and
         * stays false.
         */
        @JvmStatic
        fun copyOf(other: FolderDetails): FolderDetails =
            FolderDetails().also { new ->
                new.name     = other.name
                new.display  = other.display
                new.type     = other.type
                new.typePath = other.typePath.toList()
                new.path     = other.path
                new.origin   = other.origin
                new.size     = other.size
                new.refs     = other.refs.toMap()
                new.children = other.children.toList()
            }
    }
}
