/*
 * Process-wide holder for the login component; reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
package app.login2

object LoginComponentProvider{
    lateinit var loginComponent: LoginComponent
}
