/*
 * Carries a TopTempList, stored by reference with no null check.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.toptemp.model.TopTempList;

public class TopTempPluginEvent
{
    public TopTempList topTempList;

    public TopTempPluginEvent(TopTempList topTempList)
    {
        this.topTempList = topTempList;
    }
}
