package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * This class represents the status of a login.
 */
data class LoginResult @JvmOverloads constructor(
    /**
     * Gets the new access token.
     *
     * @return the new access token.
     */
    val accessToken: AccessToken,
    /**
     * Gets the new authentication token (if any).
     *
     * @return the new authentication token (if any).
     */
    val authenticationToken: AuthenticationToken? = null,
    /**
     * Gets the set of recently granted permissions.
     *
     * @return the recently granted permissions.
     */
    val recentlyGrantedPermissions: Set<String>,
    /**
     * Gets the set of recently denied permissions.
     *
     * @return the recently denied permissions.
     */
    val recentlyDeniedPermissions: Set<String>
)
