package unnamed

/**
 * A newer production version found by the version check, with its changelog in the user's language
 * (what UpdateTool records as "update-version" and "update-changelog").
 */
data class UpdateInfo(val version: String, val changelog: String)
