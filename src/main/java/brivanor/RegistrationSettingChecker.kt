package brivanor

import com.torlanix.data.model.brivanor.CrmMemberTier

/**
 * Reads a [RegistrationSetting]; a missing setting offers nothing.
 */
object RegistrationSettingChecker {

    /** Whether the registration terms opt-in box is offered. */
    @JvmStatic
    fun isRegistrationOptInEnabled(setting: RegistrationSetting?): Boolean = setting?.isOptInEnabled == true

    /** Whether the opt-in box starts ticked. */
    @JvmStatic
    fun isRegistrationOptInDefaultSelected(setting: RegistrationSetting?): Boolean =
        setting?.isOptInDefaultSelected == true

    /**
     * Whether the member's level [tier] never expires: the shop keeps levels for good, or the
     * level has no end date.
     */
    @JvmStatic
    fun isPermanentLevel(tier: CrmMemberTier?, setting: RegistrationSetting?): Boolean =
        setting?.isMemberLevelPermanent == true || tier?.EndDateTime == null
}
