/*
 * Labels for debug info values; each constant holds only the string resource naming it.
 */
package fr.braratec.octodroid.fragment.adapter.debugbridge.model

import androidx.annotation.StringRes

import fr.braratec.octodroid.R

enum class DebugInfoItem(@StringRes val labelRes: Int)
{
  OCTOPRINT_VERSION(R.string.debug_info_octoprint_version),
  OCTOPRINT_API_VERSION(R.string.debug_info_octoprint_api_version),
}
