/*
 * Reads the slicers and slicer profiles from the OctoPrint slicing API, and deletes or creates a
 * profile. getSlicers and getSlicerProfile read the network or, when Printoid.isMocked() is true,
 * a bundled raw resource. Either way the body is parsed with Moshi and org.json. Failures in these
 * two methods come back as a RichResponse built from the exception instead of being thrown.
 * getSlicers also stores its result in the cache of the given profile. deleteSlicerProfile and
 * addSlicerProfile build their URIs under path and return the raw Response with no exception
 * handling.
 */
package fr.braratec.octodroid.api.server.octoprint

import android.text.TextUtils

import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicer
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfile
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfileDetails
import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicing
import fr.braratec.octodroid.api.server.octoprint.model.slicer.command.EditSlicerProfileCommand
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.RawFileTool

import org.json.JSONObject

object SlicerServer : BaseServer() {

    /**
     * Base segment that getSlicers requests directly and under which the delete and add methods
     * build their profile URIs.
     */
    override val path: String
        get() = "api/slicing"

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun getSlicers(
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<Slicing> = try {
        // In mocked mode the body is read from a bundled raw file, so the parsing below runs
        // without a server.
        val response: Response = if (!Printoid.isMocked()) {
            get(ip, path, profile)
        } else {
            val bodySample =
                RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_slicing)
            Response(bodySample)
        }
        // Only this exact body text is treated as the printer being offline. Any other non-JSON
        // body makes JSONObject throw, which lands in the catch below.
        if (TextUtils.equals("Printer is not operational", response.body)) {
            // Printer not connected
            RichResponse(Response.fromErrorText(response.body))
        } else {
            // we have data
            // map each slicer entry of the json object to a Slicer model
            val body = JSONObject(response.body)
            // The body is an object keyed by slicer. Each value is parsed on its own in the order
            // JSONObject yields the keys.
            val keys: Iterator<*> = body.keys()
            val slicingData = ArrayList<Slicer>()
            while (keys.hasNext()) {
                val key = keys.next() as String
                // An empty "default" object is rewritten to false before parsing, so "default":{}
                // becomes "default":false. JSONObject.toString emits compact JSON, so the no-space
                // pattern matches.
                val slicer: Slicer? = moshi.adapter(Slicer::class.java).fromJson(
                    body.get(key).toString().replace("\"default\":{}", "\"default\":false")
                )
                // Entries that Moshi returns as null are skipped, so the list holds only parsed
                // slicers.
                if (slicer != null) {
                    slicingData.add(slicer)
                }
            }
            val slicing = Slicing(slicingData)
            // The cache is replaced only on this success path. The offline and exception paths
            // leave the previous cached value in place.
            Printoid.getCache(profile).slicing = slicing
            Log.v("SlicerServer", "getSlicers.success: " + Printoid.getCache(profile).slicing)
            RichResponse(response, slicing)
        }
    } catch (e: Exception) {
        Log.e("SlicerServer", "getSlicers.exception: ", e)
        AnalyticsHelper.sendException(e)
        RichResponse(Response.fromException(e))
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun getSlicerProfile(
        profileUrl: String,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<SlicerProfileDetails> {
        // Unlike getSlicers, no ip is taken: profileUrl is handed straight to get together with
        // the profile.
        return try {
            val response: Response = if (!Printoid.isMocked()) {
                get(profileUrl, profile)
            } else {
                val bodySample =
                    RawFileTool.getStringFromRawFile(Printoid.get(), R.raw.mocked_slicerprofile)
                Response(bodySample)
            }
            // When the printer is offline this returns an empty SlicerProfileDetails with the body
            // text, not an error response.
            if (TextUtils.equals("Printer is not operational", response.body)) {
                // Printer not connected
                RichResponse(Response(response.body), SlicerProfileDetails())
            } else {
                // we have data
                val slicerProfileJSOB = JSONObject(response.body).getJSONObject("data")
                val profileModel: SlicerProfileDetails? =
                    moshi.adapter(SlicerProfileDetails::class.java).fromJson(slicerProfileJSOB.toString())
                // The temperature list parsed by Moshi is rebuilt by hand, and any entry that
                // org.json does not hold as an Int becomes 0. For example, [210, null, 205.5]
                // becomes [210, 0, 0].
                if (slicerProfileJSOB.has("print_temperature")) {
                    val jsonArray = slicerProfileJSOB.getJSONArray("print_temperature")
                    val printTemp: MutableList<Int?> = ArrayList<Int?>()
                    var i = 0
                    val len = jsonArray.length()
                    while (i < len) {
                        val obj = jsonArray[i]
                        if (obj is Int) {
                            printTemp.add(obj)
                        } else {
                            // Put another default
                            printTemp.add(0)
                        }
                        i++
                    }
                    // If Moshi produced no model, the rebuilt list is discarded and null is
                    // returned as data.
                    if (profileModel != null) {
                        profileModel.printTemperature = printTemp
                    }
                }
                // The diameter list is rebuilt the same way, replacing the Moshi result. For
                // example, [1.75, "x"] becomes [1.75, 0.0].
                if (slicerProfileJSOB.has("filament_diameter")) {
                    val jsonArray = slicerProfileJSOB.getJSONArray("filament_diameter")
                    val filamentDiameter: MutableList<Double?> = ArrayList<Double?>()
                    var i = 0
                    val len = jsonArray.length()
                    while (i < len) {
                        val obj = jsonArray[i]
                        // Numeric entries are kept as Double, so a whole number such as 2 becomes
                        // 2.0; any other entry is stored as 0.0.
                        if (obj is Number) {
                            filamentDiameter.add(obj.toDouble())
                        } else {
                            // Put another default
                            filamentDiameter.add(0.0)
                        }
                        i++
                    }
                    if (profileModel != null) {
                        profileModel.filamentDiameter = filamentDiameter
                    }
                }
                Log.v("SlicerServer", "getSlicerProfile.success: $profileModel")
                RichResponse(response, profileModel)
            }
        } catch (e: Exception) {
            Log.e("SlicerServer", "getSlicerProfile.exception: ", e)
            AnalyticsHelper.sendException(e)
            RichResponse(Response.fromException(e))
        }
    }

    /**
     * Builds the URI from the keys as given, e.g. "cura" and "pla" give
     * "api/slicing/cura/profiles/pla". Errors from delete are not caught here.
     */
    @JvmStatic
    @WorkerThread
    fun deleteSlicerProfile(
        slicerKey: String,
        profileKey: String,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        val uri = "$path/$slicerKey/profiles/$profileKey"
        Log.v("SlicerServer", "deleteSlicerProfile.with path: $uri")
        return delete(ip, uri, profile)
    }

    /**
     * The PUT body carries the display name and description from slicerProfile plus the full
     * profileDetails. It is sent to the URI of newProfileKey, and errors from put propagate.
     */
    @JvmStatic
    @WorkerThread
    fun addSlicerProfile(
        slicerKey: String,
        newProfileKey: String,
        slicerProfile: SlicerProfile,
        profileDetails: SlicerProfileDetails,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Response {
        val editCommand = EditSlicerProfileCommand(
            slicerProfile.displayName, slicerProfile.description, profileDetails
        )
        val body = moshi.adapter(EditSlicerProfileCommand::class.java).toJson(editCommand)
        val uri = "$path/$slicerKey/profiles/$newProfileKey"
        Log.v("SlicerServer", "addSlicerProfile.with path: $uri, and body $body")
        return put(ip, uri, body, profile)
    }
}
