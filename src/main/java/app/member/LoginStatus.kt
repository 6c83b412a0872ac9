package app.member

import app.cms.AppConfig

/**
 * Whether a member is logged in to the shop.
 */
object LoginStatus {
    @JvmStatic
    fun isLoggedIn(): Boolean = AppConfig.instance.isLogin
}
