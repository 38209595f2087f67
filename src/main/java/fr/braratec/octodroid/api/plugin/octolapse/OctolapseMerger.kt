/*
 * Combines two Octolapse snapshots into a fresh object: base's status, main settings and
 * availability are copied first, then with's values overwrite them where present.
 */
package fr.braratec.octodroid.api.plugin.octolapse

import fr.braratec.octodroid.api.plugin.octolapse.model.MainSettings
import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse
import fr.braratec.octodroid.api.plugin.octolapse.model.Status

object OctolapseMerger {

    /**
     * with's status replaces base's only when its state is non-null and toInt() gives a value;
     * with's non-null main settings always replace base's, and with's availability flag always
     * wins.
     */
    fun merge(base: Octolapse, with: Octolapse): Octolapse {

        val result = Octolapse()

        // 1 - base
        base.status?.let { status ->
            result.setStatus(status)
        }
        base.mainSettings?.let { mainSettings ->
            result.setMainSettings(mainSettings)
        }
        result.isAvailable = base.isAvailable

        // 2 - with
        with.status?.let { status ->
            status.state?.toInt()?.let { state ->
                result.setStatus(status)
            }
        }
        with.mainSettings?.let { mainSettings ->
            result.setMainSettings(mainSettings)
        }
        result.isAvailable = with.isAvailable

        return result
    }
}
