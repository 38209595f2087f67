/*
 * Keeps per-profile server settings in memory as a map from profile id to ServerConfigModel, and
 * persists that whole map as one JSON string in shared preferences. load fills the map from
 * preferences, or builds a default with an entry for the current profile; the getters and setters
 * reach entries through forProfile; save writes the map back only while the hasChanged flag is
 * set. Every setter compares the new value with the getter's value and sets hasChanged only on a
 * real change, so save after unchanged setters writes nothing. load or setServerConfigMap should
 * run before any setter, because while the map is null forProfile hands back a model that no map
 * holds.
 */
package fr.braratec.octodroid.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.enumeration.BabySteppingMode
import fr.braratec.octodroid.config.enumeration.ConnectionMode
import fr.braratec.octodroid.config.enumeration.Security
import fr.braratec.octodroid.config.enumeration.StreamingMethod
import fr.braratec.octodroid.config.model.ServerConfigModel
import fr.braratec.octodroid.customaction.CustomActionPosition
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.MoshiTool
import fr.braratec.octodroid.tool.data.DataBackupManager
import fr.braratec.octodroid.tool.data.PreferencesManager
import fr.braratec.octodroid.video.VideoUtils

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.math.max
import kotlin.math.min

/**
 * Singleton used as a SOURCE OF TRUTH for server related modifiable settings.
 * Its content will be stored in shared preferences.
 */
object ServerConfig {

    /**
     * Log tag shared by every log call in this object.
     */
    private const val TAG = "ServerConfig"

    /**
     * Enum defaults that are not read anywhere inside this object.
     */
    val DEFAULT_STREAMING_METHOD = StreamingMethod.MEDIA_PLAYER
    val DEFAULT_BABY_STEPPING_MODE = BabySteppingMode.DISABLED

    val DEFAULT_SECURITY_CAMERA = Security.AUTO
    val DEFAULT_CONNECTION_MODE = ConnectionMode.AUTO

    /**
     * Plain numeric defaults; this object itself uses only the flowrate and feedrate bounds below,
     * in its clamps.
     */
    const val DEFAULT_MAX_HOT_BED = 120
    const val DEFAULT_MAX_CHAMBER = 80
    const val DEFAULT_MAX_TEMPERATURE = 260

    const val DEFAULT_ENABLE_HOT_BED = false
    const val DEFAULT_ENABLE_HOT_CHAMBER = false
    const val DEFAULT_ENABLE_SHARED_NOZZLE = false
    const val DEFAULT_ENABLE_FPS_DISPLAY = false
    const val DEFAULT_ENABLE_FLIP = false
    const val DEFAULT_ENABLE_INVERT_XYZ = false
    const val DEFAULT_ENABLE_AUTO_CONFIG = true

    const val DEFAULT_FANS_COUNT = 1
    const val DEFAULT_FAN_COUNT_ID = "P"
    const val DEFAULT_STREAMING_SNAPSHOT_FPS = 5
    const val DEFAULT_CAMERA_ROTATION = 0
    const val DEFAULT_EXTRUDERS_COUNT = 1
    const val DEFAULT_EXTRUSION_LENGTH = 5

    /**
     * Flowrate bounds. setFlowrate clamps with DEFAULT_MIN_FLOWRATE and DEFAULT_MAX_FLOWRATE,
     * while getFlowrate clamps with the literals 75 and 125, which equal these values, so both
     * directions keep the same 75..125 range.
     */
    const val DEFAULT_FLOWRATE = 100
    const val DEFAULT_MIN_FLOWRATE = 75
    const val DEFAULT_MAX_FLOWRATE = 125

    /**
     * Feedrate bounds, used by both getFeedrate and setFeedrate, so any stored value outside
     * 50..200 reads as the nearer bound.
     */
    const val DEFAULT_FEEDRATE = 100
    const val DEFAULT_MIN_FEEDRATE = 50
    const val DEFAULT_MAX_FEEDRATE = 200

    const val DEFAULT_MOVE_DISTANCE = 10.0f
    const val DEFAULT_BABY_STEPPING_DISTANCE = 0.01f

    /**
     * Relative suffixes for the first webcam.
     */
    const val DEFAULT_SNAPSHOT_SUFFIX = "/webcam/?action=snapshot"
    const val DEFAULT_STREAMING_SUFFIX = "/webcam/?action=stream"
    /**
     * Empty strings for the second webcam count as not configured in the TextUtils.isEmpty checks
     * of hasSecondWebcam and parseHasSecondWebcam.
     */
    const val DEFAULT_SNAPSHOT_2_SUFFIX = ""
    const val DEFAULT_STREAMING_2_SUFFIX = ""

    /**
     * Empty defaults for the four slots that getCustomAction and setCustomAction address by
     * CustomActionPosition.
     */
    const val DEFAULT_CUSTOM_ACTION_TOP_LEFT     = ""
    const val DEFAULT_CUSTOM_ACTION_TOP_RIGHT    = ""
    const val DEFAULT_CUSTOM_ACTION_BOTTOM_LEFT  = ""
    const val DEFAULT_CUSTOM_ACTION_BOTTOM_RIGHT = ""

    const val DEFAULT_MAX_FAN = 255

    const val DEFAULT_ENABLE_ADVANCED_AXIS = false

    /**
     * Fetched from PreferencesManager by whichever of load or save runs first, then reused by
     * both; null until then.
     */
    private var preferences: SharedPreferences? = null
    /**
     * Set after a load attempt, whether it read a map or fell back to the default; together with
     * hasChanged it lets load skip a second read.
     */
    private var loaded  = false
    /**
     * Profile id to settings, null until load, setServerConfigMap or createNewSetFor assigns it.
     * Adding an entry swaps in a new mutable copy instead of editing the current map.
     */
    private var serverConfigMap : Map<String, ServerConfigModel>? = null
    /**
     * Dirty flag. It is set by each setter that changes a value and by setServerConfigMap and
     * createNewSetFor; load and save clear it. save writes only while it is true.
     */
    private var hasChanged = false

    // --------------------------------------------------------------------------------------
    //region ⚪ MAIN METHODS USED TO LOAD/SAVE VALUES FROM/TO PREFERENCES
    // --------------------------------------------------------------------------------------

    @JvmStatic
    fun load(context: Context) {

        // Reference on preferences should be get asap in order to prepare save for further use if any
        if (preferences == null) {
            // Fetched before the up-to-date check so that preferences is ready even when the read
            // itself is skipped.
            preferences = PreferencesManager.getAppConfig(context)
        }

        // The read is skipped only when a load already ran and nothing changed since. With unsaved
        // changes pending, the map is read again from preferences and replaces the in-memory
        // edits.
        if (!hasChanged() && loaded) {
            Log.d(TAG, "already up-to-date, no need to load settings again")
            return
        }

        try {
            // The whole configuration sits under the single key server-config-map as a JSON object
            // keyed by profile id; null when the key was never written.
            val map = preferences!!.getString("server-config-map", null)
            if (!TextUtils.isEmpty(map)) {
                val adapter = moshiAdapter
                // fromJson can yield null, for example for a JSON null literal.
                // setServerConfigMap(null) then builds the default map with an entry for the
                // current profile, the same as the empty-string case.
                val serverConfigMap = adapter.fromJson(map!!)
                Log.i(TAG, "load() ${serverConfigMap?.size} items loaded in map: $map")
                setServerConfigMap(serverConfigMap)
            }
            else {
                Log.i(TAG, "load().no config map in prefs, apply default map")
                setServerConfigMap(null)
            }
        }
        catch (e: Exception) {
            // Any parse exception falls back to the default map instead of propagating, so load
            // always ends with a non-null map.
            Log.w(TAG, "load().json issue, apply default map: ", e)

            // Apply default config map...
            setServerConfigMap(null)
        }

        // Reset after setServerConfigMap, which always sets hasChanged, so a map just read or
        // defaulted is not treated as unsaved. A default built here is therefore written only
        // after some later change.
        loaded     = true
        hasChanged = false
    }

    @JvmStatic
    @SuppressLint("ApplySharedPref")
    fun save(context: Context?) {
        // A null context returns without writing and leaves hasChanged set, so a later save with a
        // context can still persist the changes.
        context ?: return

        // Nothing is written when no setter changed a value since the last load or save, or after
        // forceChanged(false).
        if (hasChanged()) {

            var preferencesEditor: SharedPreferences.Editor? = null
            // save can run before load, so preferences may still need fetching here.
            if (preferences == null) {
                preferences = PreferencesManager.getAppConfig(context)
            }
            if (preferences != null) {
                preferencesEditor = preferences!!.edit()
            }

            try {

                // Be sure to not save a bad configuration map
                if (serverConfigMap.isNullOrEmpty()) {
                    setServerConfigMap(null)
                }

                val adapter       = moshiAdapter
                // If toJson throws, the exception is logged below, putString is never reached, and
                // the key keeps its previously stored value.
                val serverConfigMapJsonString = adapter.toJson(serverConfigMap)

                Log.v(TAG, "save configMapStr: ${serverConfigMap?.size} items: $serverConfigMapJsonString")

                preferencesEditor?.putString("server-config-map", serverConfigMapJsonString)
            }
            catch (e: Exception) {
                Log.w(TAG, "save().json issue: ", e)
            }

            // commit writes synchronously, which the ApplySharedPref suppression acknowledges. It
            // runs even after a JSON failure, and the backup trigger and the hasChanged reset
            // follow either way.
            preferencesEditor?.commit()
            // Explicitly broadcast preference change...
            DataBackupManager.instance.triggerPreferenceChange("ServerConfig:save", context)

            // Reset change flag
            hasChanged = false
        }
    }
    //endregion --------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------
    //region ⚪ METHODS MODIFYING VALUES FROM OUTSIDE (USER ACTIONS, SERVER STATE CHANGES...)
    // --------------------------------------------------------------------------------------

    private val moshiAdapter : JsonAdapter<Map<String, ServerConfigModel>>
        get() {
            // Types.newParameterizedType is needed because the generic Map<String,
            // ServerConfigModel> is erased at runtime. The getter builds a new adapter on every
            // access instead of caching one.
            val adapter = MoshiTool.getMoshi().adapter<Map<String, ServerConfigModel>>(
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    ServerConfigModel::class.java))
            return adapter
        }

    // Current map, or an empty one while nothing is loaded
    private fun getServerConfigMap(): Map<String, ServerConfigModel> {
        return serverConfigMap ?: HashMap(0)
    }

    /**
     * Returns the stored model object itself, so setters change the map entry in place. For
     * example, setMaxHotBed(100, "a") sets maxHotBed on the model held under "a". An empty
     * profileId uses the current profile's id.
     */
    private fun forProfile(profileId: String): ServerConfigModel {

        // Fall back to the current profile when no profile id is given
        val effectiveProfileId: String? = if (!TextUtils.isEmpty(profileId)) {
                                    profileId
                                }
                                else {
                                    OctoPrintProfile.getProfileId()
                                }

        // A known id returns its stored model. The getter calls in every setter also pass through
        // here, so they create the entry first when it is missing.
        if (getServerConfigMap().containsKey(effectiveProfileId)) {
            return getServerConfigMap()[effectiveProfileId]!!
        }

        // A missing id is added by copying the map into a new mutable map holding a default model.
        // If serverConfigMap is still null, the ?. chain skips this, and the retry below returns a
        // new ServerConfigModel that is not kept anywhere. Adding an entry does not set
        // hasChanged, so the new default is saved only along with some later change.
        serverConfigMap = serverConfigMap?.toMutableMap()?.apply {
            if (effectiveProfileId != null) {
                this[effectiveProfileId] = ServerConfigModel()
            }
        }

        // Retry
        return getServerConfigMap()[effectiveProfileId] ?: ServerConfigModel()
    }

    /**
     * Reads the model's enum view of camera 1 security; the setter below writes the ordinal into
     * securityCamera1Index instead.
     */
    @JvmStatic
    @JvmOverloads
    fun getSecurityCamera1(profileId: String = OctoPrintProfile.getProfileId()): Security {
        return forProfile(profileId).securityCamera1
    }

    /**
     * Stores the enum by ordinal, so the persisted number depends on the declaration order of
     * Security's constants.
     */
    @JvmStatic
    @JvmOverloads
    fun setSecurityCamera1(securityCamera1: Security, profileId: String = OctoPrintProfile.getProfileId()) {
        if (securityCamera1 != getSecurityCamera1(profileId)) {
            forProfile(profileId).securityCamera1Index = securityCamera1.ordinal
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getSecurityCamera2(profileId: String = OctoPrintProfile.getProfileId()): Security {
        return forProfile(profileId).securityCamera2
    }

    /**
     * Same ordinal storage and change check as setSecurityCamera1, for the second camera.
     */
    @JvmStatic
    @JvmOverloads
    fun setSecurityCamera2(securityCamera2: Security, profileId: String = OctoPrintProfile.getProfileId()) {
        if (securityCamera2 != getSecurityCamera2(profileId)) {
            forProfile(profileId).securityCamera2Index = securityCamera2.ordinal
            hasChanged = true
        }
    }

    /**
     * Maps each position to its own model field. The when is an exhaustive expression over
     * CustomActionPosition, so a new position needs a branch here.
     */
    @JvmStatic
    @JvmOverloads
    fun getCustomAction(customActionPosition: CustomActionPosition, profileId: String = OctoPrintProfile.getProfileId()): String {
        return when (customActionPosition) {
            CustomActionPosition.TOP_LEFT     -> forProfile(profileId).customActionTopLeft
            CustomActionPosition.TOP_RIGHT    -> forProfile(profileId).customActionTopRight
            CustomActionPosition.BOTTOM_LEFT  -> forProfile(profileId).customActionBottomLeft
            CustomActionPosition.BOTTOM_RIGHT -> forProfile(profileId).customActionBottomRight
        }
    }

    /**
     * Assigns a custom action id to one of the four slots. A value equal to the slot's current one
     * causes no write and does not mark the config dirty.
     */
    @JvmStatic
    @JvmOverloads
    fun setCustomAction(
        customActionPosition: CustomActionPosition,
        customActionUuid: String,
        profileId: String = OctoPrintProfile.getProfileId()) {
        if (customActionUuid != getCustomAction(customActionPosition, profileId)) {
            when (customActionPosition) {
                CustomActionPosition.TOP_LEFT     -> forProfile(profileId).customActionTopLeft     = customActionUuid
                CustomActionPosition.TOP_RIGHT    -> forProfile(profileId).customActionTopRight    = customActionUuid
                CustomActionPosition.BOTTOM_LEFT  -> forProfile(profileId).customActionBottomLeft  = customActionUuid
                CustomActionPosition.BOTTOM_RIGHT -> forProfile(profileId).customActionBottomRight = customActionUuid
            }
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getStreamingMethod(profileId: String = OctoPrintProfile.getProfileId()): StreamingMethod {
        return forProfile(profileId).streamingMethod
    }

    /**
     * Stored by ordinal into streamingMethodIndex, as for the camera security settings.
     */
    @JvmStatic
    @JvmOverloads
    fun setStreamingMethod(streamingMethod: StreamingMethod, profileId: String = OctoPrintProfile.getProfileId()) {
        if (streamingMethod != getStreamingMethod(profileId)) {
            forProfile(profileId).streamingMethodIndex = streamingMethod.ordinal
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getConnectionMode(profileId: String = OctoPrintProfile.getProfileId()): ConnectionMode {
        return forProfile(profileId).connectionMode
    }

    /**
     * Stored by ordinal into connectionModeIndex; a value equal to the current mode is ignored.
     */
    @JvmStatic
    @JvmOverloads
    fun setConnectionMode(connectionMode: ConnectionMode, profileId: String = OctoPrintProfile.getProfileId()) {
        if (connectionMode != getConnectionMode(profileId)) {
            forProfile(profileId).connectionModeIndex = connectionMode.ordinal
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getBabySteppingMode(profileId: String = OctoPrintProfile.getProfileId()): BabySteppingMode {
        return forProfile(profileId).babySteppingMode
    }

    /**
     * Stored by ordinal into babySteppingModeIndex.
     */
    @JvmStatic
    @JvmOverloads
    fun setBabySteppingMode(babySteppingMode: BabySteppingMode, profileId: String = OctoPrintProfile.getProfileId()) {
        if (babySteppingMode != getBabySteppingMode(profileId)) {
            forProfile(profileId).babySteppingModeIndex = babySteppingMode.ordinal
            hasChanged = true
        }
    }

    /**
     * Returned as stored, without the clamping that flowrate and feedrate get.
     */
    @JvmStatic
    @JvmOverloads
    fun getMaxHotBed(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxHotBed
    }

    /**
     * Any Int is accepted and stored; only a value equal to the current one is ignored.
     */
    @JvmStatic
    @JvmOverloads
    fun setMaxHotBed(maxHotBed: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (maxHotBed != getMaxHotBed(profileId)) {
            forProfile(profileId).maxHotBed = maxHotBed
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getMaxChamber(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxChamber
    }

    /**
     * Any Int is accepted for the chamber limit, as for the hot bed.
     */
    @JvmStatic
    @JvmOverloads
    fun setMaxChamber(maxChamber: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (maxChamber != getMaxChamber(profileId)) {
            forProfile(profileId).maxChamber = maxChamber
            hasChanged = true
        }
    }

    /**
     * Head numbers here are zero-based, while the model fields are maxTemperature, then
     * maxTemperature2 and up. Head N reads field N+1; for example, head 3 reads maxTemperature4.
     */
    @JvmStatic
    @JvmOverloads
    fun getMaxPrinterHead0(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxTemperature
    }

    @JvmStatic
    @JvmOverloads
    @JvmName("getMaxPrinterHead0")
    fun setMaxPrinterHead0(maxTemperature: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        // Compares against head 0's current limit and writes maxTemperature only on a difference.
        if (maxTemperature != getMaxPrinterHead0(profileId)) {
            forProfile(profileId).maxTemperature = maxTemperature
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getMaxPrinterHead1(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxTemperature2
    }

    @JvmStatic
    @JvmOverloads
    @JvmName("getMaxPrinterHead1")
    fun setMaxPrinterHead1(maxTemperature2: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (maxTemperature2 != getMaxPrinterHead1(profileId)) {
            forProfile(profileId).maxTemperature2 = maxTemperature2
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getMaxPrinterHead2(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxTemperature3
    }

    @JvmStatic
    @JvmOverloads
    @JvmName("getMaxPrinterHead2")
    fun setMaxPrinterHead2(maxTemperature3: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (maxTemperature3 != getMaxPrinterHead2(profileId)) {
            forProfile(profileId).maxTemperature3 = maxTemperature3
            hasChanged = true
        }
    }

    /**
     * Head 3 maps to maxTemperature4, following the same off-by-one field naming.
     */
    @JvmStatic
    @JvmOverloads
    fun getMaxPrinterHead3(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxTemperature4
    }

    @JvmStatic
    @JvmOverloads
    @JvmName("getMaxPrinterHead3")
    fun setMaxPrinterHead3(maxTemperature4: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (maxTemperature4 != getMaxPrinterHead3(profileId)) {
            forProfile(profileId).maxTemperature4 = maxTemperature4
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getMaxPrinterHead4(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxTemperature5
    }

    @JvmStatic
    @JvmOverloads
    @JvmName("getMaxPrinterHead4")
    fun setMaxPrinterHead4(maxTemperature5: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (maxTemperature5 != getMaxPrinterHead4(profileId)) {
            forProfile(profileId).maxTemperature5 = maxTemperature5
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getMaxPrinterHead5(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxTemperature6
    }

    @JvmStatic
    @JvmOverloads
    @JvmName("getMaxPrinterHead5")
    fun setMaxPrinterHead5(maxTemperature6: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (maxTemperature6 != getMaxPrinterHead5(profileId)) {
            forProfile(profileId).maxTemperature6 = maxTemperature6
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getMaxPrinterHead6(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxTemperature7
    }

    @JvmStatic
    @JvmOverloads
    @JvmName("getMaxPrinterHead6")
    fun setMaxPrinterHead6(maxTemperature7: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (maxTemperature7 != getMaxPrinterHead6(profileId)) {
            forProfile(profileId).maxTemperature7 = maxTemperature7
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getMaxPrinterHead7(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxTemperature8
    }

    @JvmStatic
    @JvmOverloads
    @JvmName("getMaxPrinterHead7")
    fun setMaxPrinterHead7(maxTemperature8: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (maxTemperature8 != getMaxPrinterHead7(profileId)) {
            forProfile(profileId).maxTemperature8 = maxTemperature8
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getMaxPrinterHead8(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxTemperature9
    }

    @JvmStatic
    @JvmOverloads
    @JvmName("getMaxPrinterHead8")
    fun setMaxPrinterHead8(maxTemperature9: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (maxTemperature9 != getMaxPrinterHead8(profileId)) {
            forProfile(profileId).maxTemperature9 = maxTemperature9
            hasChanged = true
        }
    }

    /**
     * Head 9 is the last and maps to maxTemperature10, giving ten head limits, heads 0 through 9.
     */
    @JvmStatic
    @JvmOverloads
    fun getMaxPrinterHead9(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).maxTemperature10
    }

    @JvmStatic
    @JvmOverloads
    @JvmName("getMaxPrinterHead9")
    fun setMaxPrinterHead9(maxTemperature10: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        // No range check is applied to head limits.
        if (maxTemperature10 != getMaxPrinterHead9(profileId)) {
            forProfile(profileId).maxTemperature10 = maxTemperature10
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getExtrusionLength(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).extrusionLength
    }

    @JvmStatic
    @JvmOverloads
    fun setExtrusionLength(extrusionLength: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        // Stored as given; zero or negative lengths are not rejected here.
        if (extrusionLength != getExtrusionLength(profileId)) {
            forProfile(profileId).extrusionLength = extrusionLength
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getFlowrate(profileId: String = OctoPrintProfile.getProfileId()): Int {
        // Clamps the stored value into 75..125 on every read. Stored 140 returns 125, stored 60
        // returns 75, and stored 100 returns 100.
        var flowRate = forProfile(profileId).flowrate
        return when {
            flowRate > 125 -> 125
            flowRate < 75  -> 75
            else           -> flowRate
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setFlowrate(flowrate: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        // Compares against the clamped reading, then stores the clamped input: setFlowrate(150)
        // stores max(min(150,125),75) = 125. When the stored value is 60, setFlowrate(75) writes
        // nothing, because the getter already reads 75.
        if (flowrate != getFlowrate(profileId)) {
            val flowRate = max(min(flowrate, ServerConfig.DEFAULT_MAX_FLOWRATE),ServerConfig.DEFAULT_MIN_FLOWRATE)
            forProfile(profileId).flowrate = flowRate
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getFeedrate(profileId: String = OctoPrintProfile.getProfileId()): Int {
        // Same read-side clamping with bounds 50..200: stored 250 reads 200, and stored 30 reads
        // 50.
        var feedRate = forProfile(profileId).feedrate
        return when {
            feedRate > DEFAULT_MAX_FEEDRATE -> DEFAULT_MAX_FEEDRATE
            feedRate < DEFAULT_MIN_FEEDRATE -> DEFAULT_MIN_FEEDRATE
            else           -> feedRate
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setFeedrate(feedrate: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (feedrate != getFeedrate(profileId)) {
            // setFeedrate(30) stores max(min(30,200),50) = 50. An input equal to the clamped
            // reading is ignored even if the stored value differs.
            val feedRate = max(min(feedrate, DEFAULT_MAX_FEEDRATE),DEFAULT_MIN_FEEDRATE)
            forProfile(profileId).feedrate = feedRate
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getMoveDistance(profileId: String = OctoPrintProfile.getProfileId()): Float {
        return forProfile(profileId).moveDistance
    }

    @JvmStatic
    @JvmOverloads
    fun setMoveDistance(moveDistance : Float, profileId: String = OctoPrintProfile.getProfileId()) {
        // Floats are compared exactly, so 10.0f and 10.000001f count as different and mark the
        // config dirty.
        if (moveDistance != getMoveDistance(profileId)) {
            forProfile(profileId).moveDistance = moveDistance
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getBabySteppingDistance(profileId: String = OctoPrintProfile.getProfileId()): Float {
        return forProfile(profileId).babySteppingDistance
    }

    @JvmStatic
    @JvmOverloads
    fun setBabySteppingDistance(babySteppingDistance: Float, profileId: String = OctoPrintProfile.getProfileId()) {
        // Exact float comparison, as for moveDistance; the value is stored unchecked.
        if (babySteppingDistance != getBabySteppingDistance(profileId)) {
            forProfile(profileId).babySteppingDistance = babySteppingDistance
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getStreamingSnapshotFPS(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).streamingSnapshotFPS
    }

    @JvmStatic
    @JvmOverloads
    fun setStreamingSnapshotFPS(streamingSnapshotFPS: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        // Not range-checked; zero or negative frame rates are stored as given.
        if (streamingSnapshotFPS != getStreamingSnapshotFPS(profileId)) {
            forProfile(profileId).streamingSnapshotFPS = streamingSnapshotFPS
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getWebcamStreaming(profileId: String = OctoPrintProfile.getProfileId()): String? {
        // Nullable read, while setWebcamStreaming accepts only non-null strings.
        return forProfile(profileId).streaming
    }

    @JvmStatic
    @JvmOverloads
    fun setWebcamStreaming(streaming: String, profileId: String = OctoPrintProfile.getProfileId()) {
        if (streaming != getWebcamStreaming(profileId)) {
            forProfile(profileId).streaming = streaming
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getWebcamConfigure(webcam: VideoUtils.Webcam, profileId: String = OctoPrintProfile.getProfileId()): String? {

        // Any webcam other than FIRST uses the second camera's streaming URL. The chosen URL,
        // possibly null, is passed to VideoUtils.buildConfigurationUrlSuffix.
        val streaming = if (webcam === VideoUtils.Webcam.FIRST)
                            getWebcamStreaming(profileId)
                        else
                            getWebcamStreaming2(profileId)

        return VideoUtils.buildConfigurationUrlSuffix(streaming)
    }
    //endregion

    // --------------------------------------------------------------------------------------
    //region ⚪ METHODS MODIFYING MAIN UNDERLYING MAP
    // --------------------------------------------------------------------------------------

    @JvmStatic
    @Suppress("unused")
    fun setServerConfigMap(
        map: Map<String, ServerConfigModel>? = null,
        createEmptySet: Boolean = true) {

        // A null map starts over with a new HashMap. When createEmptySet is true, it holds a
        // default model for the current profile; load and save call it this way, so they never
        // keep an empty config.
        if (map == null) {
            Log.d(TAG, "setServerConfigMap with brand new map")
            val initialMap = HashMap<String, ServerConfigModel>()
            if (createEmptySet) {
                // Initialize empty and basic config for current server profile
                val profileId: String = OctoPrintProfile.getProfileId()
                initialMap[profileId] = ServerConfigModel()
            }

            serverConfigMap = initialMap
        }
        else {
            Log.d(TAG, "setServerConfigMap with ${map.size} elements")
            // A given map is stored directly. Later additions through forProfile or
            // createNewSetFor replace it with a mutable copy rather than writing into it.
            serverConfigMap = map
        }

        // Always marks the config dirty, even when the content is the same, so the next save
        // writes. load clears the flag afterwards for maps it read itself.
        hasChanged = true
    }

    /**
     * Adds the entry for profileId as a default model, or resets it if present, dropping any
     * settings it had.
     */
    @JvmStatic
    fun createNewSetFor(profileId: String) {

        if (serverConfigMap == null) {
            // With no map yet, creates an empty one without the current profile's entry, so only
            // profileId ends up in it.
            setServerConfigMap(null, false)
        }

        serverConfigMap = serverConfigMap!!.toMutableMap().apply {
            this[profileId] = ServerConfigModel()
        }

        hasChanged = true
    }

    //endregion

    // --------------------------------------------------------------------------------------
    //region ⚪ UTILITY METHODS
    // --------------------------------------------------------------------------------------

    @JvmStatic
    fun forceChanged(changed: Boolean) {
        // Lets callers mark the config dirty so save writes, or clean so save skips writing and
        // load may skip reading, without touching any value.
        hasChanged = changed
    }

    @JvmStatic
    fun hasChanged() : Boolean {
        return hasChanged
    }

    @JvmStatic
    fun string(): String {
        // Builds a multi-line dump with one line per profile, using ServerConfigModel's string
        // form; with a null map it holds only the braces.
        val builder = StringBuilder()
            .append("ServerConfig: {\n")
            serverConfigMap?.let {
            for ((key, value) in it) {
                builder.append("- ").append(key).append(": ").append(value).append("\n")
            }
        }
        builder.append("}")

        return builder.toString()
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun getExtruderNozzleCount(profileId: String = OctoPrintProfile.getProfileId()): Int {
        // With a shared nozzle, all extruders count as one nozzle: 3 extruders with sharing
        // enabled give 1, and with it disabled give 3.
        return if (isEnableSharedNozzle(profileId))
                    1
                else
                    getExtrudersCount(profileId)
    }
    //endregion --------------------------------------------------------------------------------

    // --------------------------------------------------------------------------------------
    //region ⚪ HELPERS TO PARSE SERVER CONFIG ITEMS VALUES
    // --------------------------------------------------------------------------------------

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun getFanCountId(profileId: String = OctoPrintProfile.getProfileId()): String? {
        // Nullable read; the setter only accepts non-null ids.
        return forProfile(profileId).fanCountId
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setFanCountId(fanCountId: String, profileId: String = OctoPrintProfile.getProfileId()) {
        if (fanCountId != getFanCountId(profileId)) {
            forProfile(profileId).fanCountId = fanCountId
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun getFansCount(profileId: String = OctoPrintProfile.getProfileId()): Int {
        return forProfile(profileId).fansCount
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setFansCount(fansCount: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        // Stored as given, without a range check.
        if (fansCount != getFansCount(profileId)) {
            forProfile(profileId).fansCount = fansCount
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun isEnableHotBed(profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        // Read without a Context, unlike the second-webcam check.
        return forProfile(profileId).enableHotBed
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableHotBed(enableHotBed: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        // Flag is written only when it differs from the current one.
        if (enableHotBed != isEnableHotBed(profileId)) {
            forProfile(profileId).enableHotBed = enableHotBed
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun isEnableChamber(profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        return forProfile(profileId).enableChamber
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableChamber(enableChamber: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        if (enableChamber != isEnableChamber(profileId)) {
            forProfile(profileId).enableChamber = enableChamber
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun hasSecondWebcam(context: Context, profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        // Feature gate from a boolean resource; when it is false, no stored URL can turn on the
        // second webcam.
        val enabled = context.resources.getBoolean(R.bool.flavor_allow_feature_second_camera)

        if (enabled) {
            // Check if webcams configured...
            val configuredWebcam2 = !TextUtils.isEmpty(getWebcamStreaming2(profileId))
            val hasSnapshot2      = !TextUtils.isEmpty(getWebcamSnapshot2(profileId))

            // Both the second streaming URL and the second snapshot URL must be non-empty; a
            // streaming URL alone gives false.
            return (configuredWebcam2 && hasSnapshot2)
        }

        return false
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun getWebcamSnapshot(profileId: String = OctoPrintProfile.getProfileId()): String? {
        return forProfile(profileId).snapshot
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setWebcamSnapshot(snapshot: String, profileId: String = OctoPrintProfile.getProfileId()) {
        // Non-null only; a null snapshot cannot be stored through this setter.
        if (snapshot != getWebcamSnapshot(profileId)) {
            forProfile(profileId).snapshot = snapshot
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun getWebcamStreaming2(profileId: String = OctoPrintProfile.getProfileId()): String? {
        return forProfile(profileId).streaming2
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setWebcamStreaming2(streaming2: String, profileId: String = OctoPrintProfile.getProfileId()) {
        if (streaming2 != getWebcamStreaming2(profileId)) {
            forProfile(profileId).streaming2 = streaming2
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun getWebcamSnapshot2(profileId: String = OctoPrintProfile.getProfileId()): String? {
        return forProfile(profileId).snapshot2
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setWebcamSnapshot2(snapshot2: String, profileId: String = OctoPrintProfile.getProfileId()) {
        if (snapshot2 != getWebcamSnapshot2(profileId)) {
            forProfile(profileId).snapshot2 = snapshot2
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun parseHasSecondWebcam(context: Context, profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        // Gives the same result as hasSecondWebcam, written with an early return.
        val enabled = context.resources.getBoolean(R.bool.flavor_allow_feature_second_camera)

        if (!enabled) {
            return false
        }

        return (
            !TextUtils.isEmpty(getWebcamStreaming2(profileId)) &&
             !TextUtils.isEmpty(getWebcamSnapshot2(profileId))
        )
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun isEnableFPSDisplay(profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        return forProfile(profileId).enableFPSDisplay
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableFPSDisplay(enableFPSDisplay: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        // Only a changed value marks the config dirty.
        if (enableFPSDisplay != isEnableFPSDisplay(profileId)) {
            forProfile(profileId).enableFPSDisplay = enableFPSDisplay
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun getCameraRotation(webcam: VideoUtils.Webcam, profileId: String = OctoPrintProfile.getProfileId()): Int {
        // Any webcam other than FIRST reads the second camera's field; the flip getters below
        // choose the same way.
        return if (webcam === VideoUtils.Webcam.FIRST)
                    forProfile(profileId).cameraRotation
                else
                    forProfile(profileId).cameraRotation2
    }

    @JvmStatic
    @JvmOverloads
    fun setCameraRotation(cameraRotation: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        // Compares against the FIRST camera's rotation, while setCameraRotation2 compares against
        // SECOND. Values are stored without any range check.
        if (cameraRotation != getCameraRotation(VideoUtils.Webcam.FIRST, profileId)) {
            forProfile(profileId).cameraRotation = cameraRotation
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setCameraRotation2(cameraRotation2: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        if (cameraRotation2 != getCameraRotation(VideoUtils.Webcam.SECOND, profileId)) {
            forProfile(profileId).cameraRotation2 = cameraRotation2
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun isEnableFlipHorizontal(webcam: VideoUtils.Webcam, profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        return if (webcam === VideoUtils.Webcam.FIRST)
                    forProfile(profileId).enableFlipHorizontal
                else
                    forProfile(profileId).enableFlipHorizontal2
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableFlipHorizontal(enableFlipHorizontal: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        // Writes the first camera's horizontal flip; the second camera has its own setter below.
        if (enableFlipHorizontal != isEnableFlipHorizontal(VideoUtils.Webcam.FIRST, profileId)) {
            forProfile(profileId).enableFlipHorizontal = enableFlipHorizontal
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setEnableFlipHorizontal2(enableFlipHorizontal2: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        // Compares against the SECOND camera's horizontal flip before writing
        // enableFlipHorizontal2.
        if (enableFlipHorizontal2 != isEnableFlipHorizontal(VideoUtils.Webcam.SECOND, profileId)) {
            forProfile(profileId).enableFlipHorizontal2 = enableFlipHorizontal2
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun isEnableFlipVertical(webcam: VideoUtils.Webcam, profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        return if (webcam === VideoUtils.Webcam.FIRST)
                    forProfile(profileId).enableFlipVertical
                else
                    forProfile(profileId).enableFlipVertical2
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableFlipVertical(enableFlipVertical: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        // First camera's vertical flip, compared through the shared getter with FIRST.
        if (enableFlipVertical != isEnableFlipVertical(VideoUtils.Webcam.FIRST, profileId)) {
            forProfile(profileId).enableFlipVertical = enableFlipVertical
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableFlipVertical2(enableFlipVertical2: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        // Second camera's vertical flip, compared through the shared getter with SECOND.
        if (enableFlipVertical2 != isEnableFlipVertical(VideoUtils.Webcam.SECOND, profileId)) {
            forProfile(profileId).enableFlipVertical2 = enableFlipVertical2
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun getExtrudersCount(profileId: String = OctoPrintProfile.getProfileId()): Int {
        // Used by getExtruderNozzleCount when the nozzle is not shared.
        return forProfile(profileId).extrudersCount
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setExtrudersCount(extrudersCount: Int, profileId: String = OctoPrintProfile.getProfileId()) {
        // Stored as given; zero or negative counts are not rejected.
        if (extrudersCount != getExtrudersCount(profileId)) {
            forProfile(profileId).extrudersCount = extrudersCount
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun isEnableSharedNozzle(profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        // When true, getExtruderNozzleCount reports 1 whatever the extruder count.
        return forProfile(profileId).enableSharedNozzle
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableSharedNozzle(enableSharedNozzle: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        if (enableSharedNozzle != isEnableSharedNozzle(profileId)) {
            forProfile(profileId).enableSharedNozzle = enableSharedNozzle
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun isEnableInvertX(profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        // Per-axis inversion flags; X, Y and Z are each read and written independently.
        return forProfile(profileId).enableInvertX
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableInvertX(enableInvertX: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        // Only a changed flag marks the config dirty and is later persisted by save.
        if (enableInvertX != isEnableInvertX(profileId)) {
            forProfile(profileId).enableInvertX = enableInvertX
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun isEnableInvertY(profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        return forProfile(profileId).enableInvertY
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableInvertY(enableInvertY: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        if (enableInvertY != isEnableInvertY(profileId)) {
            forProfile(profileId).enableInvertY = enableInvertY
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun isEnableInvertZ(profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        return forProfile(profileId).enableInvertZ
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableInvertZ(enableInvertZ: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        if (enableInvertZ != isEnableInvertZ(profileId)) {
            forProfile(profileId).enableInvertZ = enableInvertZ
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun isEnableAutoConfig(profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        // Read from the profile's model like every other flag, creating a default entry for an
        // unseen profile.
        return forProfile(profileId).enableAutoConfig
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableAutoConfig(enableAutoConfig: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        // Changing this flag only updates the stored setting; this object does not act on it
        // itself.
        if (enableAutoConfig != isEnableAutoConfig(profileId)) {
            forProfile(profileId).enableAutoConfig = enableAutoConfig
            hasChanged = true
        }
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun isEnableAdvancedAxis(profileId: String = OctoPrintProfile.getProfileId()): Boolean {
        return forProfile(profileId).enableAdvancedAxis
    }

    @JvmStatic
    @JvmOverloads
    @Suppress("unused")
    fun setEnableAdvancedAxis(enableAdvancedAxis: Boolean, profileId: String = OctoPrintProfile.getProfileId()) {
        // Last per-profile flag; like all setters, it relies on a later save call to reach
        // preferences.
        if (enableAdvancedAxis != isEnableAdvancedAxis(profileId)) {
            forProfile(profileId).enableAdvancedAxis = enableAdvancedAxis
            hasChanged = true
        }
    }

    //endregion --------------------------------------------------------------------------------
}
