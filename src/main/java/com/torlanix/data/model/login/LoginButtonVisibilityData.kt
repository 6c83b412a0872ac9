package com.torlanix.data.model.login

/**
 * Which social login buttons the shop shows.
 */
data class LoginButtonVisibilityData(
    val isFacebookLoginVisible: Boolean,
    val isLineLoginVisible: Boolean,
)
