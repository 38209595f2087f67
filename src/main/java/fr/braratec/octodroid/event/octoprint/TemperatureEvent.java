/*
 * Carries one Temperature reading together with its timestamp and a flag saying whether the
 * reading came from a socket.
 */
package fr.braratec.octodroid.event.octoprint;

import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Temperature;

public class TemperatureEvent
{
    public boolean fromSocket;
    public long timestamp;
    public Temperature temperature;

    public TemperatureEvent(boolean fromSocket, long timestamp, Temperature temperature)
    {
        this.fromSocket = fromSocket;
        this.timestamp = timestamp;
        this.temperature = temperature;
    }
}
