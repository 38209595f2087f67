/*
 * Turns a server-relative thumbnail path into a full URL, choosing HTTP or HTTPS from the given
 * profile for that ip.
 */
package fr.braratec.octodroid.api.service.tool.download

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.tool.format.IpFormatter
import fr.braratec.octodroid.config.OctoPrintProfile

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ThumbnailFileDownloader {

  // --------------------------------------------------
  //
  // Thumbnail file download
  //
  // --------------------------------------------------

  @JvmOverloads
  @JvmStatic
  fun toThumbnailUrl(thumbnailPath : String,
                     profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
                     ip: String = Printoid.getServerIp(profile).ip) : String {

    // OctoPrint HTTPS:
    val https = profile?.enableHttpsFor(ip) ?: OctoPrintProfile.enableHttpsFor(ip)

    // Only a null profile falls back to the global HTTPS setting. Java callers may omit profile
    // and ip because of JvmOverloads.
    return IpFormatter.buildUrl(ip, thumbnailPath, https)

  }

}
