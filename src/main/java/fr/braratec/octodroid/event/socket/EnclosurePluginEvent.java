/*
 * Carries an Enclosure object, stored by reference with no null check.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.enclosure.model.Enclosure;

public class EnclosurePluginEvent
{
    public Enclosure enclosure;

    public EnclosurePluginEvent(Enclosure enclosure)
    {
        this.enclosure = enclosure;
    }
}
