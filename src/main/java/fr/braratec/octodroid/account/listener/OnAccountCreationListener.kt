package fr.braratec.octodroid.account.listener

import com.google.firebase.auth.FirebaseUser

/**
 * The listener used to follow Firebase account creation.
 */
interface OnAccountCreationListener {


    //##############################################################################################
    // Methods.
    //##############################################################################################

    /**
     * Method called when Firebase account creation ends.
     *
     * @param success Whether the account creation operation was successful or not.
     * @param user If the creation process was successful, it is the data of the created [FirebaseUser].
     */
    fun onAccountCreation(success: Boolean, user: FirebaseUser? = null)


}
