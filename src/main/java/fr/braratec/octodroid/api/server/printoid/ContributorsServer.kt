/*
 * Reads the contributors document of the v1 Firestore collection, parses its three JSON-string
 * fields into Contributor lists, and passes one Contributors object to the callback. The Firestore
 * read is asynchronous, and the callback is invoked from either the success or the failure
 * listener.
 */
package fr.braratec.octodroid.api.server.printoid

import androidx.annotation.WorkerThread
import com.squareup.moshi.Types
import fr.braratec.octodroid.api.server.printoid.model.Contributor
import fr.braratec.octodroid.api.server.printoid.model.Contributors

object ContributorsServer : BaseFirestoreServer("v1") {

    // region Public methods

    /**
     * Get contributors.
     *
     * @param result the callback listener returning result.
     */
    @JvmStatic
    @WorkerThread
    fun getContributors(result: (Contributors) -> Unit) {
        // Setup Moshi type adapter.
        val type = Types.newParameterizedType(MutableList::class.java, Contributor::class.java)
        // One list adapter parses all three fields, so each must hold a JSON array like
        // [{"name":"A"}].
        val adapter = moshi.adapter<MutableList<Contributor>>(type)

        documentReference.get()
                .addOnSuccessListener { snapshot ->
                    val patreons = snapshot.get("patreons", String::class.java)
                    val translators = snapshot.get("translators", String::class.java)
                    val donors = snapshot.get("donors", String::class.java)

                    // A field that is absent leaves its list null rather than empty, so callers
                    // can tell missing data from an empty array.
                    Contributors().apply {
                        patreons?.let {
                            this.patreons = adapter.fromJson(it)
                        }
                        translators?.let {
                            this.translators = adapter.fromJson(it)
                        }
                        donors?.let {
                            this.donors = adapter.fromJson(it)
                        }
                        result.invoke(this)
                    }
                }
                .addOnFailureListener {
                    // On a failed read the callback still gets a Contributors whose three lists
                    // are null.
                    result.invoke(Contributors())
                }
    }

    // endregion Public methods

    // region BaseFirestoreServer implementation

    override val documentId = "contributors"

    // endregion BaseFirestoreServer implementation
}
