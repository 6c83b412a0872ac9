package brivanor

import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.RegistrationSettingMember

/**
 * Reads a [RegistrationSetting]; a missing setting offers nothing.
 */
object RegistrationSettingChecker {

    @JvmStatic
    fun isPhoneRegisterEnabled(setting: RegistrationSetting?): Boolean = setting?.isPhoneRegisterEnabled == true

    @JvmStatic
    fun isEmailRegisterEnabled(setting: RegistrationSetting?): Boolean = setting?.isEmailRegisterEnabled == true

    /** Whether the setting says anything about setting a password at registration. */
    @JvmStatic
    fun hasPasswordSetting(setting: RegistrationSetting?): Boolean = setting?.isPasswordSettingEnabled != null

    @JvmStatic
    fun isPasswordSettingEnabled(setting: RegistrationSetting?): Boolean = setting?.isPasswordSettingEnabled == true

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

    /** Whether the shop runs a registration setting flow for the member. */
    @JvmStatic
    fun hasRegistrationFlow(member: RegistrationSettingMember?): Boolean = member?.isEnabled == true

    /** Whether the member must fill the setting in before going on. */
    @JvmStatic
    fun isRegistrationRequired(member: RegistrationSettingMember?): Boolean = member?.isRequired == true

    /** Whether the setting page opens by itself after login. */
    @JvmStatic
    fun isAutoRegistration(member: RegistrationSettingMember?): Boolean = member?.isAutoRegistration == true

    /** Whether the setting can be asked for: there is one and its flow is on. */
    @JvmStatic
    fun isValid(member: RegistrationSettingMember?): Boolean = hasRegistrationFlow(member)

    @JvmStatic
    fun hasRequiredItems(member: RegistrationSettingMember?): Boolean = !member?.requiredItems.isNullOrEmpty()

    @JvmStatic
    fun hasOptionalItems(member: RegistrationSettingMember?): Boolean = !member?.optionalItems.isNullOrEmpty()

    /** Whether the member has not filled the setting in yet. */
    @JvmStatic
    fun isIncomplete(member: RegistrationSettingMember?): Boolean = member != null && !member.isFinished
}
