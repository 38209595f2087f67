package fr.braratec.octodroid.tool

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Helper around Moshi (Singleton).
 */
object MoshiTool {

    /**
     * @return a new instance of Moshi Builder with Kotlin JSON support.
     */
    @JvmStatic
    fun getMoshiBuilder(): Moshi.Builder {
        // addLast puts the reflective Kotlin adapter after any adapters callers add to the
        // builder, so their adapters take priority.
        return Moshi.Builder().addLast(KotlinJsonAdapterFactory())
    }


    /**
     * @return a new instance of Moshi with Kotlin JSON support.
     */
    @JvmStatic
    fun getMoshi(): Moshi {
        // A new Moshi instance is built on every call, and nothing here caches it.
        return getMoshiBuilder().build()
    }
}
