/*
 * Base model for a reading with current and target values, where each subclass decides through
 * isCorrect whether it is acceptable, by calling isTemperatureOkay with its own tool limit and
 * tolerance. That helper returns true for a tool beyond maxIndex, for a target at or below zero,
 * or for a current strictly inside target times (1 ± ratio). Equality and hashing cover current,
 * target and the isCorrect result.
 */
package fr.braratec.octodroid.fragment.adapter.screensaver.model

abstract class TemperatureObject(var current: Float,
                                 var target : Float)
{
    // Returns true when temperature is okay
    abstract fun isCorrect(): Boolean

    // Internal
    // ====================================================================================================================
    internal fun isTemperatureOkay(toolIndex: Int,
                                   maxIndex : Int,
                                   current : Float,
                                   target : Float,
                                   ratio: Float): Boolean
    {
        // Order matters: the missing-tool and switched-off tests come first, so a non-positive
        // target never reaches the range test.
        return if (toolIndex > maxIndex)
        {
            // The asked tool does not exist
            true
        }
        else if (target <= 0)
        {
            // Off target
            true
        } else if (current > (1 - ratio) * target && current < (ratio + 1) * target)
        {
            // Must be the right temp +/- the given ratio
            true
        }
        else
        {
            // Otherwise, temp is not ready
            false
        }
    }

    override fun equals(other: Any?): Boolean
    {
        when
        {
            this === other              -> return true
            javaClass != other?.javaClass -> return false
        }

        other as TemperatureObject

        when
        {
            current       != other.current       -> return false
            target        != other.target        -> return false
            // The subclass check takes part in equality, and hashCode mirrors it below.
            isCorrect() != other.isCorrect() -> return false
        }

        return true
    }

    override fun hashCode(): Int
    {
        var result = current.hashCode()
        result = 31 * result + target.hashCode()
        result = 31 * result + isCorrect().hashCode()
        return result
    }
}
