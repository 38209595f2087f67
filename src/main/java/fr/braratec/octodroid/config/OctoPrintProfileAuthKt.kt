/*
 * Domain fragments that getBasicAuth matches case-insensitively in URLs to pick dynamic
 * credentials.
 */
@file:JvmName("OctoPrintProfileAuthKt")

package fr.braratec.octodroid.config

const val OCTOEVERYWHERE_DOMAIN = "octoeverywhere.com"

const val TSD_DOMAIN = "thespaghettidetective.com"
