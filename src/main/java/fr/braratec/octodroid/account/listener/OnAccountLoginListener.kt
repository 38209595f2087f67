package fr.braratec.octodroid.account.listener

import com.google.firebase.auth.FirebaseUser

/**
 * The listener used to follow Firebase account sign in process.
 */
interface OnAccountLoginListener {


    //##############################################################################################
    // Methods.
    //##############################################################################################

    /**
     * Method called when Firebase account sign in process ends.
     *
     * @param success Whether the account log-in process was successful or not.
     * @param user If the log-in process was successful, it is the data of the signed in [FirebaseUser].
     */
    fun onAccountLoggedIn(success: Boolean, user: FirebaseUser? = null)


}
