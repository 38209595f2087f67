/*
 * Base for plugin data models that must report their availability.
 */
package fr.braratec.octodroid.api.plugin;

public abstract class AbstractPluginModel {

    public abstract boolean isAvailable();

}
