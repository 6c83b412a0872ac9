/*
 * Validates a password's format with a pattern compiled on every call.
 */
package app.validation

import java.util.regex.Pattern

object PasswordRules {
    @JvmStatic
    fun isValidPassword(password: String): Boolean {
        // The whole string must be 6 to 20 ASCII letters or digits, so "abc12" fails.
        val passwordFormat = "[\\u0030-\\u0039\\u0041-\\u005A\\u0061-\\u007A]{6,20}"
        val pattern = Pattern.compile(passwordFormat)
        val matcher = pattern.matcher(password)
        return matcher.matches()
    }
}
