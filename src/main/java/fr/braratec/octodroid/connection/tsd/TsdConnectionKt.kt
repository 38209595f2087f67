@file:JvmName("TsdConnectionKt")

package fr.braratec.octodroid.connection.tsd

/**
 * Checks whether the current [TsdConnection] is valid.
 */
fun TsdConnection?.isValid(): Boolean {
    // Blank fields count as invalid, so an empty password from the parser fails here.
    return this != null
            && !tunnelEndPoint.isNullOrBlank()
            && !basicAuthLogin.isNullOrBlank()
            && !basicAuthPassword.isNullOrBlank()
}
