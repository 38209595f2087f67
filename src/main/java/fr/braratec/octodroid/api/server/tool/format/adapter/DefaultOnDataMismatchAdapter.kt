/*
 * Wraps another Moshi adapter for one exact type, so a value that fails to parse becomes a fixed
 * default instead of an error. The factory returns null for every other type, which lets Moshi try
 * later factories. Writing is passed straight to the delegate.
 */
package fr.braratec.octodroid.api.server.tool.format.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

class DefaultOnDataMismatchAdapter<T> private constructor(
    private val delegate: JsonAdapter<T>,
    private val defaultValue: T?
) : JsonAdapter<T>() {

    override fun fromJson(reader: JsonReader): T? {
        return try {
            // The whole value is read first, so the reader has moved past it even when the
            // delegate throws. For example, a string where an object was expected yields
            // defaultValue.
            delegate.fromJsonValue(reader.readJsonValue())
        } catch (e: Exception) {
            // Value could not be parsed, return the default value.
            defaultValue
        }
    }

    override fun toJson(writer: JsonWriter, value: T?) {
        delegate.toJson(writer, value)
    }

    companion object {

        @JvmStatic
        fun <T> newFactory(type: Class<T>, defaultValue: T?): Factory {
            return object : Factory {
                override fun create(requestedType: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
                    if (type != requestedType) {
                        return null
                    }
                    val delegate = moshi.nextAdapter<T>(this, type, annotations)
                    return DefaultOnDataMismatchAdapter(delegate, defaultValue)
                }
            }
        }
    }
}
