/*
 * Gives rule objects one shared helper that tests a whole string against a regular expression,
 * which PasswordRules calls for each of its checks.
 */
package fr.braratec.octodroid.tool.rule

import java.util.regex.Pattern

abstract class AbstractRules {

	// ---------------------------------------------------------------------------------------------
	// Internal methods
	// ---------------------------------------------------------------------------------------------

	internal fun matchesWithPattern(value: String, patternStr: String): Boolean {
		val pattern = Pattern.compile(patternStr)
		val matcher = pattern.matcher(value)
		// matches() needs the entire value to fit the pattern, so callers wrap character classes
		// in ".*".
		return matcher.matches()
	}
}
