/*
 * Carries a PrintoidPlugin.PrintoidPluginModel object, stored by reference with no null check.
 */
package fr.braratec.octodroid.event.socket;

import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;

public class PrintoidPluginEvent
{
    public PrintoidPlugin.PrintoidPluginModel printoidPluginModel;

    public PrintoidPluginEvent(PrintoidPlugin.PrintoidPluginModel printoidPluginModel)
    {
        this.printoidPluginModel = printoidPluginModel;
    }
}
