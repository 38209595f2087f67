package fr.braratec.octodroid.account

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import fr.braratec.octodroid.account.listener.OnAccountStorageListener
import fr.braratec.octodroid.account.model.CloudSettings

class FirebaseStorageManager {


    //##############################################################################################
    // Properties.
    //##############################################################################################

    private val database = FirebaseDatabase.getInstance().also {
        // Disables disk persistence. This must run before any other use of the database instance,
        // so this manager has to be the first code to touch it.
        it.setPersistenceEnabled(false)
    }


    //##############################################################################################
    // Default methods.
    //##############################################################################################


    //##############################################################################################
    // Methods.
    //##############################################################################################

    fun listenSettings(listener: ValueEventListener) = getSettingsReference()?.addValueEventListener(listener)

    /**
     * Unlike listenSettings, this fires once and needs no stopListenSettings call.
     */
    fun readSettings(listener: ValueEventListener) = getSettingsReference()?.addListenerForSingleValueEvent(listener)

    /**
     * Must be given the same listener instance passed to listenSettings, and the same user must
     * still be signed in, since the reference is built from the current user.
     */
    fun stopListenSettings(listener: ValueEventListener) = getSettingsReference()?.removeEventListener(listener)

    /**
     * @param settings The [CloudSettings] to store in the online database.
     * @param listener A callback that third-party objects can use to be notified when the operation ends.
     */
    fun storeSettings(
        settings: CloudSettings,
        listener: OnAccountStorageListener? = null
    ) = getSettingsReference()?.setValue(settings)
        ?.addOnSuccessListener { listener?.onOperationEnded(true, true) }
        ?.addOnFailureListener { listener?.onOperationEnded(false, true) }
        ?.addOnCanceledListener { listener?.onOperationEnded(false, true) }


    //##############################################################################################
    // Getters & Setters.
    //##############################################################################################

    /**
     * @return A reference to the [CloudSettings] child of the current user in the remote database, or **null** if the reference is not accessible
     * (i.e. no Firebase user is currently signed in).
     */
    private fun getSettingsReference(): DatabaseReference? = database.getReference("printoid_database")?.child("user_settings")?.also {
        // keepSynced is set on the shared user_settings node, so every user's settings under it
        // are kept synced, not just the current one.
        it.keepSynced(true)
    }.getUserReference()


    //##############################################################################################
    // Overridden methods.
    //##############################################################################################


    //##############################################################################################
    // Inner classes.
    //##############################################################################################


    //##############################################################################################
    // Listeners.
    //##############################################################################################


    //##############################################################################################
    // Companion.
    //##############################################################################################

    companion object {

        /**
         * @param databaseReference The *Firebase database* node reference on which we want to get the reference to the data located in the user node.
         * @return A reference to the given *Firebase database* node's user node, or **null** if the reference is not accessible
         * (i.e. the given reference is null or no Firebase user is currently signed in).
         */
        private fun DatabaseReference?.getUserReference(): DatabaseReference? {
            // Lets the chain in getSettingsReference stay null-safe.
            val databaseReference = this ?: return null
            // The current Firebase user is read on every call, so the reference follows sign-in
            // and sign-out.
            val user = FirebaseAuth.getInstance().currentUser ?: return null

            return databaseReference.child(user.uid)
        }


    }


}
