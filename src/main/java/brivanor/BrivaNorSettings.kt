package brivanor

/**
 * The member zone's registration state shared by the login screens: the shop's registration
 * setting (null until the member zone has loaded it) and whether the opt-in box may be shown.
 */
object BrivaNorSettings {

    @JvmStatic
    var registrationSetting: RegistrationSetting? = null

    @JvmStatic
    var isOptInVisible: Boolean = false
}
