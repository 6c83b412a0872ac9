package logintype

import app.cms.LoginType

/**
 * The login the member chose on the login screen, as the later login screens read it: its type and
 * whether it is a guest's (no member yet) login.
 */
class LoginTypeHolder(
    private val loginType: LoginType = LoginType.None,
    private val guest: Boolean = false,
) {
    fun isGuestLogin(): Boolean = guest

    /** The type the login really goes through. */
    fun realType(): LoginType = loginType
}
