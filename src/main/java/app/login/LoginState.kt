package app.login

/**
 * Whether a member is logged in, asked in call form; the state is kept by [login.LoginState].
 */
object LoginState {

    @JvmStatic
    fun isLoggedIn(): Boolean = login.LoginState.isLoggedIn
}
