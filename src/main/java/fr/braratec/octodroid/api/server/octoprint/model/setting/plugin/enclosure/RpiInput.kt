/*
 * Moshi-mapped model of one Raspberry Pi input entry from the enclosure plugin settings; it
 * exposes its label as the title and resolves its input type string to a matching Type constant.
 */
package fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure

import android.text.TextUtils
import com.squareup.moshi.Json

data class RpiInput(
        @property:Json(name = "index_id") var indexId: Int?,
        @property:Json(name = "input_type") var inputType: String?,
        @property:Json(name = "label") var label: String?,
        @property:Json(name = "temp_sensor_humidity") var tempSensorHumidity: String?,
        @property:Json(name = "temp_sensor_temp") var tempSensorTemp: String?
) : AbstractRpiIO() {

    override val title: String?
        get() = label

    override val type: Type?
        get() {
            // Linear scan over every Type constant, returning the first whose string equals
            // inputType; a null or unrecognized inputType falls through to null.
            for (type in Type.values()) {
                if (TextUtils.equals(this.inputType, type.type)) {
                    return type
                }
            }
            return null
        }
}
