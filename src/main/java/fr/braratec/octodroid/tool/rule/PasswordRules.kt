/*
 * Validates a password and returns a single int state code. Checks run in a fixed order, and only
 * the first failure is reported. Zero means success and negative values mean errors. The
 * PasswordState annotation limits callers to these listed codes.
 */
package fr.braratec.octodroid.tool.rule

import android.text.TextUtils
import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.jvm.JvmStatic

object PasswordRules : AbstractRules() {

	// ---------------------------------------------------------------------------------------------
	// Public constants
	// ---------------------------------------------------------------------------------------------

	const val PASSWORD_STATE_ERROR_MIN_LENGTH = -2
	const val PASSWORD_STATE_ERROR_LOWERCASE  = -3
	const val PASSWORD_STATE_ERROR_UPPERCASE  = -4
	const val PASSWORD_STATE_ERROR_DIGIT      = -5
	const val PASSWORD_STATE_ERROR_EMPTY      = -1
	const val PASSWORD_STATE_OK               = 0

	// ---------------------------------------------------------------------------------------------
	// Public methods
	// ---------------------------------------------------------------------------------------------

	/**
	 * Check if [password] is validated.
	 *
	 * @return state of the password among password-specific constants.
	 */
	@Suppress("UNUSED")
	@JvmStatic
	fun validatePassword(password: String?): Int {
		// Examples: "abc" has length 3 and gives ERROR_MIN_LENGTH. "abcdefgh" passes the length
		// check but has no capital letter, so it gives ERROR_UPPERCASE before lowercase is tested.
		// "Abcdefg1" gives OK.
		return when {
			TextUtils.isEmpty(password) 				 			-> PASSWORD_STATE_ERROR_EMPTY
			// The !! cannot throw here, because TextUtils.isEmpty is true for null, so a null
			// password stops at the branch above.
			password!!.length < 8 						 			-> PASSWORD_STATE_ERROR_MIN_LENGTH
			!matchesWithPattern(password, "(.*[A-Z].*)") 			-> PASSWORD_STATE_ERROR_UPPERCASE
			!matchesWithPattern(password, "(.*[a-z].*)") 			-> PASSWORD_STATE_ERROR_LOWERCASE
			// The digit check is last, so "Abcdefgh" gives ERROR_DIGIT only after the case checks
			// have passed.
			!matchesWithPattern(password, "(.*\\d.*)")				-> PASSWORD_STATE_ERROR_DIGIT
			else                                         			-> PASSWORD_STATE_OK
		}
	}

	// ---------------------------------------------------------------------------------------------
	// Public annotations inner classes
	// ---------------------------------------------------------------------------------------------

	@Retention(AnnotationRetention.SOURCE)
	@IntDef(
		PASSWORD_STATE_OK,
		PASSWORD_STATE_ERROR_EMPTY,
		PASSWORD_STATE_ERROR_MIN_LENGTH,
		PASSWORD_STATE_ERROR_LOWERCASE,
		PASSWORD_STATE_ERROR_UPPERCASE,
		PASSWORD_STATE_ERROR_DIGIT
	)
	/**
	 * The annotation has source retention, so it serves lint checks at compile time and is absent
	 * at runtime.
	 */
	annotation class PasswordState
}
