package loginflow

/**
 * Answer of the third-party token exchange: the result code ("API3241" on success), the message
 * for the member, and the shop's login token with whether the member was registered by it.
 */
class ThirdPartyLoginTokenResult(
    val returnCode: String?,
    val message: String?,
    val data: Data?,
) {
    /** The exchanged login token, and whether this login created the member. */
    class Data(
        val token: String?,
        val isThirdPartyNewRegistered: Boolean?,
    )
}
