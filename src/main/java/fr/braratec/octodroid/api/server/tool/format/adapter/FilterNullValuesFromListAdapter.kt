/*
 * Wraps Moshi's list adapter for lists of one element type, dropping null entries when reading and
 * writing lists unchanged. The factory matches only the parameterized List type built from the
 * given class and defers to the next adapter for that type.
 */
package fr.braratec.octodroid.api.server.tool.format.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.jvm.JvmStatic

class FilterNullValuesFromListAdapter<T> private constructor(private val delegate: JsonAdapter<List<T>>) : JsonAdapter<List<T>>() {

    override fun fromJson(reader: JsonReader): List<T> {
        // A JSON null list yields an empty list, and [1, null, 2] yields [1, 2].
        return delegate.fromJsonValue(reader.readJsonValue())?.filterNotNull() ?: emptyList()
    }

    override fun toJson(writer: JsonWriter, value: List<T>?) {
        delegate.toJson(writer, value)
    }

    companion object {

        @JvmStatic
        fun <T> newFactory(type: Class<T>): Factory {
            return object : Factory {
                override fun create(requestedType: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
                    val entryType = Types.newParameterizedType(MutableList::class.java, type)
                    if (entryType != requestedType) {
                        return null
                    }
                    val delegate = moshi.nextAdapter<List<T>>(this, entryType, annotations)
                    return FilterNullValuesFromListAdapter(delegate)
                }
            }
        }
    }
}
