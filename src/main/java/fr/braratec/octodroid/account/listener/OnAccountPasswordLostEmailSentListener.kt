package fr.braratec.octodroid.account.listener

/**
 * The listener used to follow Firebase account password recovery process.
 */
interface OnAccountPasswordLostEmailSentListener {


    //##############################################################################################
    // Methods.
    //##############################################################################################

    fun onPasswordLostEmailSent(success: Boolean, email: String)


}
