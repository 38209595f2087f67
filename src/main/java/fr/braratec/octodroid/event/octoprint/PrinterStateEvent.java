/*
 * Carries a printer state as a plain string, stored without validation.
 */
package fr.braratec.octodroid.event.octoprint;

public class PrinterStateEvent
{
    public String state;

    public PrinterStateEvent(String state)
    {
        this.state = state;
    }
}
