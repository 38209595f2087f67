/*
 * Fetches the OctoPrint releases feed on a background IO coroutine, takes the newest release or
 * release-candidate entry, and compares it with the cached server version. loadFeeds starts the
 * work and handleRssFeeds decides, so the listener is called on an IO thread, not the main thread.
 * The last version announced is stored in preferences, so each newer version is reported at most
 * once.
 */
package fr.braratec.octodroid.tool

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.prof.rssparser.Channel
import com.prof.rssparser.Parser
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.tool.data.PreferencesManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.nio.charset.Charset

class OctoPrintRSSTool(
  private val context: Context,
  private val listener: OnRssFeedListener
){

  /**
   * Lazy, so preferences are first read on the IO thread, and only when an update is found.
   */
  private val settings by lazy { PreferencesManager.getDefault(context) }

  private val parser: Parser = Parser.Builder()
    .charset(Charset.forName("ISO-8859-7"))
    .build()

  fun loadFeeds() {
    val feedUrl = context.getString(R.string.octoprint_releases_feed)
    // The coroutine is not tied to any lifecycle, and any fetch or parse failure is only logged,
    // so the listener never hears of errors.
    GlobalScope.launch(Dispatchers.IO) {
      try {
        val channel = parser.getChannel(feedUrl)
        handleRssFeeds(channel)
      } catch (e: Exception) {
        Log.w("OctoPrintRSSTool", "loadFeeds.exception", e)
      }
    }
  }

  private fun handleRssFeeds(channel: Channel) {
    // An empty feed ends without calling the listener.
    if (channel.articles.isEmpty()) {
      return
    }

    Log.i("OctoPrintRSSTool", "amount of articles: " + channel.articles.size)

    val serverVersion = Printoid.getCache().versions.serverVersion

    // These stay null when no title matches either prefix, which the emptiness check below turns
    // into an early return.
    var latestVersion: String? = null
    var latestVersionLink: String? = null
    var isCandidate = false

    // the first release or release candidate entry of the feed is the latest one
    for (article in channel.articles) {
      val title = article.title
      if (title.isNullOrBlank()) {
        continue
      }

      if (title.contains("New release:")) {
        // Strips the prefix, e.g. "New release: 1.9.3" gives "1.9.3".
        latestVersion = title.replace("New release: ", "")
        latestVersionLink = article.link
        break
      }
      if (title.contains("New release candidate:")) {
        latestVersion = title.replace("New release candidate: ", "")
        latestVersionLink = article.link
        isCandidate = true
        break
      }
    }

    // With no matching entry or no cached server version, nothing is compared or reported.
    if (TextUtils.isEmpty(latestVersion) || TextUtils.isEmpty(serverVersion)) {
      return
    }

    val server: String = serverVersion!!
    val latest: String = latestVersion!!

    // The parts are compared in order (major, then minor, then revision), so a latest of 1.9.0
    // against a server of 2.0.1 does not count as newer.
    val releaseNeedUpdate = (VersionTool.getServerVersionMajor(latest) > VersionTool.getServerVersionMajor(server)
        || (VersionTool.getServerVersionMajor(latest) == VersionTool.getServerVersionMajor(server)
        && (VersionTool.getServerVersionMinor(latest) > VersionTool.getServerVersionMinor(server)
        || (VersionTool.getServerVersionMinor(latest) == VersionTool.getServerVersionMinor(server)
        && VersionTool.getServerVersionRevision(latest) > VersionTool.getServerVersionRevision(server)))))
    // Example: server "1.9.0rc2" against latest "1.9.0" sets fromCandidateToRelease.
    val bothCandidate = (server.contains("rc") && latest.contains("rc"))
    val fromCandidateToRelease = (server.contains("rc") && !latest.contains("rc"))
    var candidateNeedUpdate = false

    // Candidate numbers are compared only when both are candidates, e.g. 1.9.0rc1 against
    // 1.9.0rc3.
    if (bothCandidate) {
      candidateNeedUpdate = (VersionTool.getServerVersionCandidate(latest) > VersionTool.getServerVersionCandidate(server))
    }

    if (releaseNeedUpdate || candidateNeedUpdate || fromCandidateToRelease) {
      // The empty default means no version has been announced yet.
      val lastVersionAware = settings.getString("last-octoprint-version-warn", "") ?: ""

      // A blank link skips both the callback and the saved version, so a later load tries again.
      if (latest != lastVersionAware && !latestVersionLink.isNullOrBlank()) {
        listener.onNewVersionAvailable(latest, latestVersionLink, isCandidate)
        settings.edit().putString("last-octoprint-version-warn", latest).apply()
      }
    }
  }

  companion object

  interface OnRssFeedListener {
    fun onNewVersionAvailable(newVersion: String, link: String, candidate: Boolean)
  }

}
