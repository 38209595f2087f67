/*
 * Names the four corner slots a custom action can occupy.
 */
package fr.braratec.octodroid.customaction

enum class CustomActionPosition { TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }
