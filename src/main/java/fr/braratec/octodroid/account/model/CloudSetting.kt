/*
 * Plain data holder pairing a parameters string with a content string.
 */
package fr.braratec.octodroid.account.model

data class CloudSetting(val parameters: String = "",
                        val content: String = "")
