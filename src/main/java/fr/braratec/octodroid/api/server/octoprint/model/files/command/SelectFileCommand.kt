/*
 * Select command body: sends command "select" and the print flag.
 */
package fr.braratec.octodroid.api.server.octoprint.model.files.command

import com.squareup.moshi.Json

data class SelectFileCommand(@Json(name="print") var print: Boolean)
    : AbstractFileCommand("select")
