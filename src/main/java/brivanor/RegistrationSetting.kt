package brivanor

/**
 * The shop's member registration setting as the login screens and the member card read it: whether
 * the registration terms opt-in box is offered and whether it starts ticked, and whether member
 * levels are kept for good.
 */
class RegistrationSetting(
    val isOptInEnabled: Boolean = false,
    val isOptInDefaultSelected: Boolean = false,
    val isMemberLevelPermanent: Boolean = false,
    val isPhoneRegisterEnabled: Boolean = false,
    val isEmailRegisterEnabled: Boolean = false,
    val isPasswordSettingEnabled: Boolean? = null,
)
