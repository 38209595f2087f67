/*
 * Lists the four donation tiers, each mapped to its in-app product SKU.
 */
package fr.braratec.octodroid.billing

enum class DonateTier(val sku: String) {
    TIER_1("donate_tier_1"),
    TIER_2("donate_tier_2"),
    TIER_3("donate_tier_3"),
    TIER_4("donate_tier_4")
}
