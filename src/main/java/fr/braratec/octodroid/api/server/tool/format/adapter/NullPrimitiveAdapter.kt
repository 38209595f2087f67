package fr.braratec.octodroid.api.server.tool.format.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

/**
 * Reads a JSON null given for a primitive field (Int, Long, Double, Float, Boolean) as 0, 0L,
 * 0.0, 0.0F or false instead of failing the parse. Writing is left to Moshi's own adapters.
 */
class NullPrimitiveAdapter {

    private fun isNull(reader: JsonReader): Boolean {
        if (reader.peek() != JsonReader.Token.NULL) return false
        reader.nextNull<Unit>()
        return true
    }

    @FromJson
    fun intFromJson(reader: JsonReader): Int = if (isNull(reader)) 0 else reader.nextInt()

    @FromJson
    fun longFromJson(reader: JsonReader): Long = if (isNull(reader)) 0L else reader.nextLong()

    @FromJson
    fun doubleFromJson(reader: JsonReader): Double = if (isNull(reader)) 0.0 else reader.nextDouble()

    @FromJson
    fun floatFromJson(reader: JsonReader): Float = if (isNull(reader)) 0.0F else reader.nextDouble().toFloat()

    @FromJson
    fun booleanFromJson(reader: JsonReader): Boolean = if (isNull(reader)) false else reader.nextBoolean()
}
