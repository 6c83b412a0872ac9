package com.torlanix.module.login.fragments

import app.login.LoginType

/** A member signed up through a third party's login: how, and their account there. */
data class TrackingLoginBody(
    val loginType: LoginType,
    val isRegister: Boolean,
    val accountWithThirdParty: String?,
    val openIdThirdParty: String?,
)
