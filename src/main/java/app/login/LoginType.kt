/*
 * Lists the login, registration and reset methods, each paired with a string resource used as an
 * analytics action label. TorlaNixReset has no label and keeps the default gaResId of 0.
 */
package app.login

import androidx.annotation.IdRes

enum class LoginType(
    @IdRes val gaResId: Int = 0
) {
    TorlaNixLogin(R.string.ga_data_action_login_phone),
    TorlaNixRegist(R.string.ga_data_action_register_phone),
    FacebookLogin(R.string.ga_data_action_login_fb),
    FacebookRegist(R.string.ga_data_action_register_fb),
    LineLogin(R.string.ga_data_action_login_line),
    LineRegist(R.string.ga_data_action_register_line),
    ThirdParty(R.string.ga_data_action_login_thirdparty),
    TorlaNixReset();
}
