/*
 * Moshi qualifier for String fields that ForceToStringAdapter fills from several JSON token types.
 */
package fr.braratec.octodroid.api.server.tool.format.adapter

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ForceToString
