/*
 * Carries an Octolapse model object, stored by reference with no null check.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse;

public class OctolapsePluginEvent
{
    public Octolapse octolapse;

    public OctolapsePluginEvent(Octolapse octolapse)
    {
        this.octolapse = octolapse;
    }
}
