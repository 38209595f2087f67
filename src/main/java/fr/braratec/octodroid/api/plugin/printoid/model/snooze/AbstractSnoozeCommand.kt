/*
 * Is the base for snooze commands: each subclass fixes an event code, while the minutes and that
 * code are mutable fields named "minutes" and "eventCode", alongside the "snooze" value handed to
 * the base command.
 */
package fr.braratec.octodroid.api.plugin.printoid.model.snooze

import com.squareup.moshi.Json
import fr.braratec.octodroid.api.plugin.printoid.model.AbstractPrintoidCommand

abstract class AbstractSnoozeCommand(minutes: Int, eventCode: String) : AbstractPrintoidCommand("snooze") {

    @Json(name = "minutes")
    var minutes = minutes

    @Json(name = "eventCode")
    var eventCode = eventCode
}
