package fr.braratec.octodroid.api.plugin.printoid.model.layers

import com.squareup.moshi.Json

/**
 * Get layers response payload.
 * @property [layers] List of layers values.
 * @property [layerValues] List of deserialized layers values.
 */
data class GetLayersResponse(

    @Json(name = "layers")
    var layers: List<String>

) {
    /**
     * Recomputed on every read; throws NumberFormatException if any entry is not a decimal
     * integer, e.g. "12a".
     */
    val layerValues: List<Int> get() { return layers.map { it.toInt() } }
}
