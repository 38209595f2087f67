@file:JvmName("PrintProgressNotificationModelKt")

package fr.braratec.octodroid.receiver.messaging.pluginnotif

import android.content.Context
import fr.braratec.octodroid.R
import fr.braratec.octodroid.tool.TimeTool

/**
 * Stringify the progress notification's content.
 *    1. [Progress%]
 *    2. [File: XXXXX]
 *    3. [Printed Time: XXXXX]
 *    4. [Remaining Time: XXXX]
 *    5. [Current Z: XXXXX]
 */
fun PrintProgressNotificationModel.stringify(context: Context): List<String> {

    // Compute the fields.
    val printedTime = TimeTool.toEasyRead(printTime, true)
    // Both times go through the same formatter, so they must be in the same unit that
    // TimeTool.toEasyRead expects.
    val remainingTime = TimeTool.toEasyRead(printTimeLeft, true)

    // The order of this list is the line order shown in the notification. Only the remaining-time
    // label adds its own colon; the other labels are joined with a plain space.
    return listOf(
        context.getString(R.string.progress) + " " + progress + "%",
        context.getString(R.string.file_label) + " " + fileName,
        context.getString(R.string.printed_time_label) + " " + printedTime,
        context.getString(R.string.remaining_time_label) + ": " + remainingTime,
        context.getString(R.string.current_z_label) + " " + currentZ + "mm"
    )
}
