/*
 * Carries an OctolapsePreProcessing object, kept apart from OctolapsePluginEvent, and stored by
 * reference with no null check.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.octolapse.model.preprocessing.OctolapsePreProcessing;

public class OctolapsePluginPreprocessingEvent
{
    public OctolapsePreProcessing preProcessing;

    public OctolapsePluginPreprocessingEvent(OctolapsePreProcessing preProcessing)
    {
        this.preProcessing = preProcessing;
    }
}
