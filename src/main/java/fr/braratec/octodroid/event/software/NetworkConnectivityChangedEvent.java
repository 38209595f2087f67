/*
 * Carries a network connectivity change as an event whose flag says whether connectivity was lost
 * or restored.
 */
package fr.braratec.octodroid.event.software;

public class NetworkConnectivityChangedEvent {
    public Flag flag;

    public NetworkConnectivityChangedEvent(Flag flag) {
        this.flag = flag;
    }

    public enum Flag {
        NO_CONNECTIVITY,
        CONNECTIVITY_ON
    }
}
