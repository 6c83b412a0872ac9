package loginstatus

import app.login.LoginType

/**
 * How a phone verified login ended: the login type to finish it with, and whether the member was
 * just registered.
 */
data class LoginStatus(
    val loginType: LoginType,
    val isNewMember: Boolean = false,
)
