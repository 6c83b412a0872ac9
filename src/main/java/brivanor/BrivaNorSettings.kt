package brivanor

import app.cms.AppConfig
import com.torlanix.data.model.brivanor.RegistrationSettingMember
import feature.MemberFeature

/**
 * The member zone's registration state shared by the login screens: the shop's registration
 * setting (null until the member zone has loaded it) and whether the opt-in box may be shown.
 */
object BrivaNorSettings {

    @JvmStatic
    var registrationSetting: RegistrationSetting? = null

    @JvmStatic
    var isOptInVisible: Boolean = false

    /** The member's registration setting, as the last registration setting call answered it. */
    @JvmField
    var registrationSettingMember: RegistrationSettingMember? = null

    /** Set once the cart has asked the member for the registration setting. */
    @JvmField
    var dialogShown: Boolean = false

    /** Whether the shop has the member zone (member module) turned on. */
    @JvmStatic
    val brivaNorEnabled: Boolean
        get() = AppConfig.instance.isFeatureEnabled(MemberFeature.MemberModule)

    val isEnabled: Boolean
        get() = brivaNorEnabled
}
