/*
 * Fetches the production document of the v1 collection and passes its version string and two
 * changelogs to the callback as a Version.
 */
package fr.braratec.octodroid.api.server.printoid

import androidx.annotation.WorkerThread
import fr.braratec.octodroid.api.server.printoid.model.Version

object ProductionServer : BaseFirestoreServer("v1") {

    // region Public methods

    @JvmStatic
    @WorkerThread
    fun getProductionVersion(result: (Version) -> Unit) {
        // A missing field becomes an empty string, and a failed read yields a Version with all
        // three fields empty, so either outcome hands over a non-null Version.
        documentReference.get()
                .addOnSuccessListener { snapshot ->
                    val version = Version(
                            version = snapshot.get("version", String::class.java) ?: "",
                            changelogEnglish = snapshot.get("changelog_en", String::class.java) ?: "",
                            changelogFrench = snapshot.get("changelog_fr", String::class.java) ?: ""
                    )
                    result.invoke(version)
                }
                .addOnFailureListener {
                    result.invoke(Version("", "", ""))
                }
    }

    // endregion Public methods

    // region BaseFirestoreServer implementation

    override val documentId = "production"

    // endregion BaseFirestoreServer implementation
}
