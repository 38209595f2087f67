/*
 * Fixed catalogue of debug entries, each pairing a label string, a description string and an icon
 * drawable resource. Callers read the three resource ids to render a row, and the same constant is
 * what OnDebugItemClickListener hands back on a click.
 */
package fr.braratec.octodroid.fragment.adapter.debugbridge.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import fr.braratec.octodroid.R

/**
 * Declaration order is the order values() returns, so any list built from values() shows entries
 * in this order; adding or reordering constants changes that list and every ordinal.
 */
enum class DebugApiItem(@StringRes val labelRes: Int, @StringRes val descRes: Int, @DrawableRes val iconRes: Int)
{
  CONNECTION(R.string.debug_item_connection, R.string.debug_item_connection_desc, R.drawable.ic_disconnected),
  LOGIN(R.string.debug_item_login, R.string.debug_item_login_desc, R.drawable.ic_account),
  SETTINGS(R.string.debug_item_settings, R.string.debug_item_settings_desc, R.drawable.ic_settings),
  FILES(R.string.debug_item_files, R.string.debug_item_files_desc, R.drawable.ic_file),
  JOB(R.string.debug_item_job, R.string.debug_item_job_desc, R.drawable.ic_print),
  PRINTER_PROFILES(R.string.debug_item_printer_profiles, R.string.debug_item_printer_profiles_desc, R.drawable.ic_printer_2),
  PRINTER_STATE(R.string.debug_item_printer_state, R.string.debug_item_printer_state_desc, R.drawable.ic_temperature_2),
  TOOLS_HISTORIC(R.string.debug_item_tools_historic, R.string.debug_item_tools_historic_desc, R.drawable.ic_nozzle),
  SLICER(R.string.debug_item_slicers, R.string.debug_item_slicers_desc, R.drawable.ic_slice),
  SYSTEM_COMMANDS(R.string.debug_item_system_commands, R.string.debug_item_system_commands_desc, R.drawable.ic_command),
  TIMELAPSES(R.string.debug_item_timelapses, R.string.debug_item_timelapses_desc, R.drawable.ic_timelapse),
  VERSION(R.string.debug_item_version, R.string.debug_item_version_desc, R.drawable.ic_octoprint_logo)
}
