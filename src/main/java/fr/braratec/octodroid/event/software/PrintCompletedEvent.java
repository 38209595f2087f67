/*
 * A print-completed event that carries no data; receivers react to its type alone.
 */
package fr.braratec.octodroid.event.software;

public class PrintCompletedEvent {}
