package linescope

import com.linecorp.linesdk.Scope

/**
 * The LINE permissions the app asks for at login.
 */
object LineScopes {
    /** The member's LINE profile, which the shop's login reads. */
    val loginScope: Scope = Scope.PROFILE
}
