package app.login2

import app.dispatch.AppContextHolder
import app.nav.NetworkChecker

/**
 * The logged-in member's session as the login screens see it.
 */
interface LoginSession {

    /** Hands the new member token on after a login. */
    fun refreshToken()
}

/**
 * The app's member session: the member token lives in the cookies the shop's web pages get from
 * the app, so refreshing it writes those cookies again.
 */
object AppLoginSession : LoginSession {

    override fun refreshToken() {
        NetworkChecker.refresh(AppContextHolder.context)
    }
}
