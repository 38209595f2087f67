/*
 * Validity check on a nullable connection: null gives false, otherwise isUsable decides.
 */
@file:JvmName("OctoEverywhereConnectionKt")

package fr.braratec.octodroid.connection.octoeverywhere

// Public - Kotlin functions
fun OctoEverywhereConnection?.isValid(): Boolean {
    return this?.isUsable() == true
}
