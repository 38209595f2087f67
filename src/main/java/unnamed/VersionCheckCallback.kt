/*
 * Turns the version returned by the lookup into an UpdateInfo and hands it on. A null version
 * passes null through instead.
 */
package unnamed

import fr.braratec.octodroid.api.server.printoid.model.Version
import fr.braratec.octodroid.tool.Log
import java.util.Locale

internal class VersionCheckCallback(private val callback: (UpdateInfo?) -> Unit) : (Version?) -> Unit {
    override fun invoke(version: Version?) {
        Log.i("UpdateTool", "Current production version: " + version)
        // The French changelog is chosen only when the default locale's language is "fr". Every
        // other language gets the English one.
        callback.invoke(if (version != null) UpdateInfo(version.version, if (Locale.getDefault().getLanguage() == "fr") version.changelogFrench else version.changelogEnglish) else null)
    }
}
