package app.login.socialregister

/**
 * What the social sign-in dialog shows after a register answer: whether the social account is
 * already bound to a member, and whether the member was just registered.
 */
data class SocialSignInDialogState(val isBound: Boolean = false, val isRegistered: Boolean = false)
