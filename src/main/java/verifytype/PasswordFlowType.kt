package verifytype

/**
 * Which password flow a phone verification leads to; value is the string the routes carry.
 */
enum class PasswordFlowType(val value: String) {
    Register("Register"),
    ResetPassword("ResetPassword"),
    CellPhoneVerify("CellPhoneVerify");

    companion object {
        @JvmStatic
        fun fromValue(value: String?): PasswordFlowType = values().first { it.value == value }
    }
}
