/*
 * Common contract for Octolapse profile models: each one exposes its guid.
 */
package fr.braratec.octodroid.api.plugin.octolapse.model.abs;

public interface Profile
{
    String getGuid();
}
