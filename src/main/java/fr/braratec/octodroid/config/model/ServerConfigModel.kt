/*
 * Holds one server's display, printer, camera and control settings in a data class whose JSON keys
 * are fixed by Moshi @Json annotations. Enum choices are stored as their ordinal Int, so the JSON
 * carries plain numbers. Read-only properties turn those numbers back into enum constants by
 * indexing each enum's values() array. Enum defaults come from ServerConfig constants and every
 * other field has a literal default, so the class can be built with no arguments. Because storage
 * is positional, the order of constants in each enum is part of the saved format.
 */
package fr.braratec.octodroid.config.model

import com.squareup.moshi.Json
import fr.braratec.octodroid.config.ServerConfig
import fr.braratec.octodroid.config.enumeration.BabySteppingMode
import fr.braratec.octodroid.config.enumeration.ConnectionMode
import fr.braratec.octodroid.config.enumeration.Security
import fr.braratec.octodroid.config.enumeration.StreamingMethod

data class ServerConfigModel(@property:Json(name = "enableFPSDisplay") var enableFPSDisplay: Boolean = false,
                             @property:Json(name = "enableFlipVertical") var enableFlipVertical: Boolean = false,
                             @property:Json(name = "enableFlipHorizontal") var enableFlipHorizontal: Boolean = false,
                             @property:Json(name = "enableFlipVertical2") var enableFlipVertical2: Boolean = false,
                             @property:Json(name = "enableFlipHorizontal2") var enableFlipHorizontal2: Boolean = false,
                             @property:Json(name = "enableHotBed") var enableHotBed: Boolean = false,
                             @property:Json(name = "enableSharedNozzle") var enableSharedNozzle: Boolean = false,
                             @property:Json(name = "enableChamber") var enableChamber: Boolean = false,
                             @property:Json(name = "enableAutoConfig") var enableAutoConfig: Boolean = true,
                             @property:Json(name = "enableInvertX") var enableInvertX: Boolean = false,
                             @property:Json(name = "enableInvertY") var enableInvertY: Boolean = false,
                             @property:Json(name = "enableInvertZ") var enableInvertZ: Boolean = false,
                             @property:Json(name = "enableAdvancedAxis") var enableAdvancedAxis: Boolean = false,
                             @property:Json(name = "fansCount") var fansCount: Int = 1,
                             @property:Json(name = "extrudersCount") var extrudersCount: Int = 1,
                             @property:Json(name = "cameraRotation") var cameraRotation: Int = 0,
                             @property:Json(name = "cameraRotation2") var cameraRotation2: Int = 0,
                             @property:Json(name = "maxTemperature") var maxTemperature: Int = 260,
                             @property:Json(name = "maxTemperature2") var maxTemperature2: Int = 260,
                             @property:Json(name = "maxTemperature3") var maxTemperature3: Int = 260,
                             @property:Json(name = "maxTemperature4") var maxTemperature4: Int = 260,
                             @property:Json(name = "maxTemperature5") var maxTemperature5: Int = 260,
                             @property:Json(name = "maxTemperature6") var maxTemperature6: Int = 260,
                             @property:Json(name = "maxTemperature7") var maxTemperature7: Int = 260,
                             @property:Json(name = "maxTemperature8") var maxTemperature8: Int = 260,
                             @property:Json(name = "maxTemperature9") var maxTemperature9: Int = 260,
                             @property:Json(name = "maxTemperature10") var maxTemperature10: Int = 260,
                             @property:Json(name = "maxHotBed") var maxHotBed: Int = 120,
                             @property:Json(name = "maxChamber") var maxChamber: Int = 80,
                             @property:Json(name = "extrusionLength") var extrusionLength: Int = 5,
                             @property:Json(name = "feedrate") var feedrate: Int = 100,
                             @property:Json(name = "flowrate") var flowrate: Int = 100,
                             @property:Json(name = "streamingSnapshotFPS") var streamingSnapshotFPS: Int = 5,
                             @property:Json(name = "moveDistance") var moveDistance: Float = 10.0f,
                             @property:Json(name = "babySteppingDistance") var babySteppingDistance: Float = 0.01f,
                             @property:Json(name = "streamingMethod") var streamingMethodIndex: Int = ServerConfig.DEFAULT_STREAMING_METHOD.ordinal,
                             @property:Json(name = "securityCamera1") var securityCamera1Index: Int = ServerConfig.DEFAULT_SECURITY_CAMERA.ordinal,
                             @property:Json(name = "securityCamera2") var securityCamera2Index: Int = ServerConfig.DEFAULT_SECURITY_CAMERA.ordinal,
                             @property:Json(name = "connectionMode") var connectionModeIndex: Int = ServerConfig.DEFAULT_CONNECTION_MODE.ordinal,
                             @property:Json(name = "babySteppingMode") var babySteppingModeIndex: Int = ServerConfig.DEFAULT_BABY_STEPPING_MODE.ordinal,
                             @property:Json(name = "streaming") var streaming: String? = "/webcam/?action=stream",
                             @property:Json(name = "snapshot") var snapshot: String? = "/webcam/?action=snapshot",
                             @property:Json(name = "streaming2") var streaming2: String? = "",
                             @property:Json(name = "snapshot2") var snapshot2: String? = "",
                             @property:Json(name = "fanCountId") var fanCountId: String? = "P",
                             @property:Json(name = "customActionTopLeft") var customActionTopLeft: String = "",
                             @property:Json(name = "customActionTopRight") var customActionTopRight: String = "",
                             @property:Json(name = "customActionBottomLeft") var customActionBottomLeft: String = "",
                             @property:Json(name = "customActionBottomRight") var customActionBottomRight: String = "")
{
    // Computed on every read from babySteppingModeIndex. An index below zero, or at least
    // BabySteppingMode.values().size, throws ArrayIndexOutOfBoundsException; for example, 3 throws
    // when the enum has three constants.
    val babySteppingMode: BabySteppingMode
        get() = BabySteppingMode.values()[babySteppingModeIndex]

    // Uses the same lookup as babySteppingMode, so connectionModeIndex 0 yields the first declared
    // ConnectionMode. Nothing is cached, so changing connectionModeIndex changes this value on the
    // next read.
    val connectionMode: ConnectionMode
        get() = ConnectionMode.values()[connectionModeIndex]

    // Cameras 1 and 2 share the Security enum but keep separate indexes, so each camera's setting
    // can differ. Both start at DEFAULT_SECURITY_CAMERA's ordinal.
    val securityCamera1: Security
        get() = Security.values()[securityCamera1Index]

    // Reads securityCamera2Index under the same bounds rule. values() returns a fresh array on
    // each call, so this getter allocates every time it is read.
    val securityCamera2: Security
        get() = Security.values()[securityCamera2Index]

    // This property has no setter. To change the method, set streamingMethodIndex to the chosen
    // StreamingMethod's ordinal, which is the number saved under the "streamingMethod" key.
    val streamingMethod: StreamingMethod
        get() = StreamingMethod.values()[streamingMethodIndex]
}
