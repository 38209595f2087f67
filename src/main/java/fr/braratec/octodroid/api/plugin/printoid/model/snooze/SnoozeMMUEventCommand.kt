/*
 * Is a snooze command whose event code is always "mmu-event", so only the minutes vary.
 */
package fr.braratec.octodroid.api.plugin.printoid.model.snooze

class SnoozeMMUEventCommand(minutes: Int) : AbstractSnoozeCommand(minutes, "mmu-event")
