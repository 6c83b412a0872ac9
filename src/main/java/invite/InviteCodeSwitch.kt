package invite

import android.content.Context
import app.cms.AppConfig

/**
 * Whether the shop offers member invite codes, so the sidebar shows the invite code entrance.
 */
class InviteCodeSwitch(@Suppress("UNUSED_PARAMETER") context: Context?) {

    /** The shop's "inviteCodeEnabled" setting; off when the shop does not set it. */
    val isEnabled: Boolean
        get() = AppConfig.setting("inviteCodeEnabled", "false").toBoolean()
}
