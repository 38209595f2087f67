package fr.braratec.octodroid.receiver.messaging.pluginnotif

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.api.server.printoid.BaseFirestoreServer
import fr.braratec.octodroid.tool.Log
import java.nio.charset.Charset
import org.apache.commons.codec.binary.Base64
import unnamed.NotificationHelper

/**
 * Each picture is one Firestore document in the "pictures" collection, keyed by the image name,
 * and is deleted once it has been read.
 */
object NotificationPictureServer : BaseFirestoreServer("pictures") {

    /**
     * Success listener for the delete in deleteImage. It only logs, because nothing waits on the
     * delete finishing.
     */
    object PictureDeleteCallback: (Void?) -> Unit {
        override fun invoke(voids: Void?) {
            Log.i("NotificationPictureServ", "notification picture deleted with success")
        }
    }

    /**
     * Retrieve the requested received image & delete it from firestore.
     * @param imageName the image's name (eq. the firestore document's id).
     */
    @JvmStatic
    @WorkerThread
    fun getImage(imageName: String?, result: (img: Bitmap?) -> Unit) {

        // If the image's name is null or empty, so just bypass it with null result.
        if (imageName.isNullOrBlank()) {
            // The callback is always invoked exactly once, here with null, so callers never wait
            // on a lookup that was never started.
            result.invoke(null)
            return
        }

        // The request is asynchronous. The result arrives through one of the two listeners below
        // and never through a return value.
        getDocumentReference(imageName).get()

        .addOnSuccessListener { documentSnapshot ->
            Log.i("NotificationPictureServ", "on notification picture document retrieved: $documentSnapshot")
            // A missing "image" field gives null here, so the callback then receives a null
            // bitmap.
            val imageb64 = documentSnapshot.get("image", String::class.java)
            Log.v("NotificationPictureServ", "notification picture (str): $imageb64")
            val bitmap = imageb64?.let {
                // The field holds a Base64 text. BitmapFactory returns null for bytes that are not
                // a decodable image, which also reaches the callback as null.
                val imageBytes = Base64.decodeBase64(imageb64.toByteArray(Charset.forName("UTF-8")))
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            }
            Log.v("NotificationPictureServ", "notification picture (bitmap): $bitmap")
            // The document is deleted even when it had no image or could not be decoded, so a
            // picture can be fetched only once.
            deleteImage(imageName)  // Delete it safelly (if null, do nothing).
            result.invoke(bitmap)
        }

        .addOnFailureListener { exception ->
            Log.w("NotificationPictureServ", "on unable to retrieve notification picture: ", exception)
            // On a failed read nothing is deleted, so a later call can try the same document
            // again.
            result.invoke(null)
        }
    }

    /**
     * Delete the given image.
     * @param imageName the image's name (aka the firestore document's id).
     */
    fun deleteImage(imageName: String?) {
        // Nullsafe protection to avoid Firestore crash.
        imageName?.let {
            // The delete is fire-and-forget: success is only logged and this method returns before
            // it completes.
            getDocumentReference(it).delete()
                .addOnSuccessListener(PictureDeleteCallback::invoke)
                .addOnFailureListener(NotificationHelper())
        }
    }

    override val documentId = ""
}
