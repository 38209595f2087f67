/*
 * Callback interface that reports, as one boolean, whether a plugin action was sent.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.listener;

public interface OnPluginActionSendListener
{
    void onPluginActionSent(boolean status);
}
