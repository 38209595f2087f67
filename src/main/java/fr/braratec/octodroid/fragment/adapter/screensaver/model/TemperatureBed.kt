/*
 * Models the heated bed reading and decides whether it is at temperature. It passes tool index 1
 * against a max index of 1 when the hot bed is enabled in ServerConfig, or 0 when not, so a
 * disabled bed always reports correct. Equality and hashing defer to TemperatureObject.
 */
package fr.braratec.octodroid.fragment.adapter.screensaver.model

import fr.braratec.octodroid.config.ServerConfig

class TemperatureBed(current: Float,
                     target : Float) : TemperatureObject(current, target)
{
    // IsCorrect
    // ====================================================================================================================
    override fun isCorrect(): Boolean = isTemperatureOkay(1, if (ServerConfig.isEnableHotBed()) 1 else 0, current, target, 0.05f)

    // Equals & Hashcode
    // ====================================================================================================================
    override fun equals(other: Any?): Boolean
    {
        when
        {
            this === other              -> return true
            // The class check keeps a bed from equalling a chamber with the same readings.
            javaClass != other?.javaClass -> return false
            !super.equals(other)        -> return false
        }

        return true
    }

    override fun hashCode(): Int
    {
        return super.hashCode()
    }

    // Companion
    // ====================================================================================================================
    companion object
}
