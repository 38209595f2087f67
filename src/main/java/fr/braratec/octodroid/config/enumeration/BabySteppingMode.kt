package fr.braratec.octodroid.config.enumeration

import com.squareup.moshi.Json

/**
 * Baby-stepping mode and the parameters it uses for each axis
 */
enum class BabySteppingMode
(
    var isEnabled                   : Boolean,
    var babystepX                   : String?,
    var babystepY                   : String?,
    var babystepZ                   : String?,
    var hasRelativeAbsoluteModes    : Boolean,
    var relative                    : String?,
    var absolute                    : String?,
)
{
    /**
     * No baby-stepping
     */
    @Json(name = "DISABLED")
    DISABLED(
        false,
        null,
        null,
        null,
        false,
        null,
        null
    ),

    /**
     * RepRap Firmware, Z baby-step given with the S parameter
     */
    @Json(name = "REPRAP_FIRMWARE_118")
    REPRAP_FIRMWARE_118(
        true,
        null,
        null,
        "S",
        false,
        null,
        null
    ),

    /**
     * RepRap Firmware, Z baby-step given with the Z parameter,
     * R1 for relative mode and R0 for absolute mode
     */
    @Json(name = "REPRAP_FIRMWARE_121")
    REPRAP_FIRMWARE_121(
        true,
        null,
        null,
        "Z",
        true,
        "R1",
        "R0"
    ),

    /**
     * Repetier, Z baby-step only
     */
    @Json(name = "REPETIER")
    REPETIER(
        true,
        null,
        null,
        "Z",
        false,
        null,
        null
    ),

    /**
     * Marlin, baby-steps on X, Y and Z
     */
    @Json(name = "MARLIN_117")
    MARLIN_117(
        true,
        "X",
        "Y",
        "Z",
        false,
        null,
        null
    ),
}
