package validation

import app.validation.PasswordRules

/**
 * Whether this text is an acceptable member password, by the rules of [PasswordRules.isValidPassword].
 */
fun String.isValidPassword(): Boolean = PasswordRules.isValidPassword(this)
