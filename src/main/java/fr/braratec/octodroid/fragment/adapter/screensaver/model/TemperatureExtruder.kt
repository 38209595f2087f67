/*
 * Models one extruder nozzle's reading, identified by index, and checks it against the nozzle
 * count from ServerConfig with a tighter 3% tolerance. Any index above that count is treated as a
 * missing tool and reported correct. Equality and hashing add the index to the base comparison.
 */
package fr.braratec.octodroid.fragment.adapter.screensaver.model

import fr.braratec.octodroid.config.ServerConfig

class TemperatureExtruder(var index: Int,
                          current: Float,
                          target : Float) : TemperatureObject(current, target)
{
    // IsCorrect
    // ====================================================================================================================
    override fun isCorrect(): Boolean = isTemperatureOkay(index, ServerConfig.getExtruderNozzleCount(), current, target, 0.03f)

    // Equals & Hashcode
    // ====================================================================================================================
    override fun equals(other: Any?): Boolean
    {
        when
        {
            this === other              -> return true
            javaClass != other?.javaClass -> return false
            !super.equals(other)        -> return false
        }

        // The javaClass check above guarantees this cast succeeds.
        other as TemperatureExtruder

        when
        {
            // Two nozzles with identical readings stay distinct through their index.
            index != other.index -> return false
        }

        return true
    }

    override fun hashCode(): Int
    {
        var result = super.hashCode()
        // Folds the index in with the usual 31 multiplier, matching the index test in equals.
        result = 31 * result + index.hashCode()
        return result
    }

    // Companion
    // ====================================================================================================================
    companion object
}
