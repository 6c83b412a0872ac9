package loginflow

import app.login.LoginType
import loginevent.LoginEventBuilder

/**
 * A login that went through: its type and the login event it came with, for the login flow that
 * follows.
 */
data class LoginResult(
    val type: LoginType,
    val loginEventBuilder: LoginEventBuilder?,
)
