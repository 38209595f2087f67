package fr.braratec.octodroid.account.listener

/**
 * The simple listener used to follow the result of reading or storing the user settings in the remote database.
 */
interface OnAccountStorageListener {

    //##############################################################################################
    // Methods.
    //##############################################################################################


    fun onOperationEnded(success: Boolean, writeOnCloud: Boolean)
    /**
     * Called instead of onOperationEnded when stored settings are newer than this app can read.
     */
    fun onSettingsTooModern()


}
