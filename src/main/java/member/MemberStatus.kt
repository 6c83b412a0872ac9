package member

import app.cms.AppConfig

/**
 * Whether a member is signed in on this device.
 */
object MemberStatus {

    @JvmStatic
    fun isLoggedIn(): Boolean = AppConfig.isLoggedIn()
}
