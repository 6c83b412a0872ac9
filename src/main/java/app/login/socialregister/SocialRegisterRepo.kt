package app.login.socialregister

import app.api.LoginApiHolder
import com.torlanix.data.model.login.LoginReturnResult
import com.torlanix.retrofit.unwrap

/**
 * Source of the social (Facebook, LINE) register calls, handed to its view model through the view
 * model factory. A failed call answers an empty result, whose code changes nothing.
 */
class SocialRegisterRepo {

    suspend fun facebookRegister(token: String, authToken: Int, name: String): LoginReturnResult =
        LoginApiHolder.loginApiService.registerFacebookMember(token, authToken, name).unwrap() ?: LoginReturnResult()

    suspend fun lineRegister(token: String, authToken: Int, name: String): LoginReturnResult =
        LoginApiHolder.loginApiService.registerLineMember(token, authToken, name).unwrap() ?: LoginReturnResult()
}
