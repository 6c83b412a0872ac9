package checksum

import captcha.CaptchaManager
import verifytype.PasswordFlowType

/**
 * What the phone verify (checksum) screen verifies: the app, the phone number and its country, a
 * code already received, the password flow it belongs to, whether the member opted in, and the
 * verifier that reads the code from the text message.
 */
data class LoginChecksumConfig(
    val appId: Int,
    val versionName: String,
    val countryCode: String,
    val regionId: Int,
    val phoneNumber: String,
    val smsCode: String,
    val flowTypeForPassword: PasswordFlowType,
    val fallbackPasswordFlowType: PasswordFlowType,
    val isOptInChecked: Boolean,
    val smsRetriever: CaptchaManager,
)
