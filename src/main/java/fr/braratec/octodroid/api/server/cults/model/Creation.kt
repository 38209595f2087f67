/*
 * Maps a JSON creation object onto Kotlin fields through Moshi @Json key names, and nests a
 * Creator for the "creator" key. Its one helper turns the raw publication date into a display
 * string for a given Android context.
 */
package fr.braratec.octodroid.api.server.cults.model

import android.content.Context

import com.squareup.moshi.Json

import fr.braratec.octodroid.tool.TimeTool

data class Creation(
    @Json(name = "id")
    var id: Long,
    @Json(name = "name")
    var name: String,
    @Json(name = "description")
    var description: String,
    @Json(name = "url")
    var url: String,
    @Json(name = "illustration")
    var illustrationUrl: String,
    @Json(name = "published_at")
    var publicationDate: String,
    @Json(name = "price_cents")
    var priceCents: Long,
    @Json(name = "creator")
    var creator: Creator,
    @Json(name = "category")
    var category: String,
    @Json(name = "tags")
    var tags: List<String>
) {

    /**
     * Falls back to the raw publicationDate string when parsing returns null or formatting returns
     * an empty string, so the caller gets text in every case.
     */
    fun getPublicationDateFormatted(context: Context): String {
        val calendar = TimeTool.dateISO8601ToCalendar(publicationDate)
            ?: return publicationDate

        return TimeTool.toDate(context, calendar.timeInMillis)
            .ifEmpty { publicationDate }
    }

    override fun toString(): String {
        return "Creation(id=$id, name=$name, description=$description, url=$url, illustrationUrl=$illustrationUrl, publicationDate=$publicationDate, priceCents=$priceCents, creator=$creator, category=$category, tags=$tags)"
    }
}
