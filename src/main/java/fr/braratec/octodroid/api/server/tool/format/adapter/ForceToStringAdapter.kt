/*
 * Reads qualified String values from strings, booleans or numbers, so true gives "true" and 42
 * gives "42". Any other token gives an empty string. Writing emits the string unchanged.
 */
package fr.braratec.octodroid.api.server.tool.format.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class ForceToStringAdapter {

    @FromJson
    @ForceToString
    fun fromJson(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonReader.Token.STRING -> reader.nextString()
            JsonReader.Token.BOOLEAN -> reader.nextBoolean().toString()
            JsonReader.Token.NUMBER -> reader.nextInt().toString()

            // Force empty string for other types.
            else -> {
                // Skipping leaves the reader positioned after this value, ready for the next
                // field.
                reader.skipValue()
                ""
            }
        }
    }

    @ToJson
    fun toJson(@ForceToString value: String): String {
        // Keep value.
        return value
    }
}
