/*
 * Calls the repository's facebookRegister and passes the result to handleFacebookResult. A
 * throwable goes to Logger only if reportToCrashly is set, and loading ends false either way.
 */
package app.login.socialregister

import app.log.Logger

suspend fun facebookRegister(socialSignInRegisterViewModel: SocialSignInRegisterViewModel, reportToCrashly: Boolean ,token: String, authToken: Int, name: String) {
    try {
        val result = socialSignInRegisterViewModel.repository.facebookRegister(token, authToken, name)
        socialSignInRegisterViewModel.handleFacebookResult(result)
    } catch (t: Throwable) {
        if (reportToCrashly) {
            Logger.log(t)
        }
    } finally {
        socialSignInRegisterViewModel.loading.value = false
    }
}
