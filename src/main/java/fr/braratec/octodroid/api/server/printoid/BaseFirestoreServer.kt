package fr.braratec.octodroid.api.server.printoid

import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.squareup.moshi.Moshi
import fr.braratec.octodroid.tool.MoshiTool

/**
 * Base for servers that read one Firestore document from a fixed collection; subclasses supply the
 * document ID through documentId.
 */
abstract class BaseFirestoreServer(private val collectionId: String) {

    // region Properties

    val moshi: Moshi by lazy {
        // Built on first access only, so subclasses that never parse JSON never create a Moshi
        // instance.
        MoshiTool.getMoshi()
    }

    // endregion Properties

    // region Public methods

    fun getCollectionId(): String {
        return collectionId
    }

    /**
     * Get a document reference.
     * @param documentId the desired document identifier.
     * @return the document reference.
     */
    fun getDocumentReference(documentId: String): DocumentReference {
        // Unlike documentReference, this can address any document in the same collection, not only
        // the master one.
        return FirebaseFirestore.getInstance()
                .collection(getCollectionId())
                .document(documentId)
    }

    /**
     * Specify your master server document ID.
     * @return the document ID string.
     */
    abstract val documentId: String

    /**
     * Get the master server document reference.
     * @return the document reference.
     */
    val documentReference: DocumentReference
        get() = FirebaseFirestore.getInstance()
                .collection(getCollectionId())
                .document(documentId)

    // endregion Public methods
}
