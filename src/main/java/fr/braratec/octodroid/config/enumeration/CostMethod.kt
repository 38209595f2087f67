package fr.braratec.octodroid.config.enumeration

/**
 * How the cost of a print is worked out.
 */
enum class CostMethod {

    /**
     * Associated with cost per length
     */
    COST_PER_LENGTH,

    /**
     * Associated with cost per weight
     */
    COST_PER_WEIGHT,
}
