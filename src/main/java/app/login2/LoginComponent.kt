package app.login2

/**
 * What the login screens get from the app that hosts them; see [AppInfo].
 */
interface LoginComponent {

    /** The member session, whose token a login refreshes. */
    val loginSession: LoginSession
        get() = AppLoginSession
}
