package fr.braratec.octodroid.api.server.octoprint.model.files.command

import com.squareup.moshi.Json

/**
 * The slicing parameters are transient here; they are serialized through the parent class.
 */
data class SliceAndPrintCommand(@Json(name = "print") var print: Boolean = true,
                                @Transient var slicerParam: String = "",
                                @Transient var gcodeParam: String = "",
                                @Transient var printerProfileParam: String = "",
                                @Transient var profileParam: String = "")
    : AbstractSliceFileCommand("slice", slicerParam, gcodeParam, printerProfileParam, profileParam)
