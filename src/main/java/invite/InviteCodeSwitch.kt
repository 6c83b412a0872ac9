package invite

import android.content.Context
import app.ui.PromoteCodeSettings
import app.cms.AppConfig

/**
 * Whether the shop offers member invite codes (its member-get-member promote codes, as the welcome
 * page stored them), so the sidebar shows the invite code entrance.
 */
class InviteCodeSwitch(private val context: Context?) {

    /** The shop's promote code switch; the "inviteCodeEnabled" setting turns it on too. */
    val isEnabled: Boolean
        get() = AppConfig.setting("inviteCodeEnabled", "false").toBoolean() ||
            context != null && PromoteCodeSettings(context).isEnabled
}
