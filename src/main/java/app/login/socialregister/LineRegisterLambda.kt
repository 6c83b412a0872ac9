/*
 * Calls the repository's lineRegister and maps the returned code onto view-model state: dialog
 * states, error or notice messages, or the showDialog flag. A null code, or a code not listed,
 * leaves all of that state unchanged. Throwables are logged only when reportToCrashly is true, and
 * the finally block sets loading to false in every case.
 */
package app.login.socialregister

import app.log.Logger
import com.torlanix.data.model.login.LoginReturnResult

suspend fun lineRegister(socialSignInRegisterViewModel: SocialSignInRegisterViewModel, reportToCrashly: Boolean ,token: String, authToken: Int, name: String) {
    try {
        val result: LoginReturnResult = socialSignInRegisterViewModel.repository.lineRegister(token = token, authToken = authToken, name = name)
        val code = result.returnCode
        if (code != null) {
            when (code) {
                "API3001" -> {
                    // Each dialog code builds a different SocialSignInDialogState: (false, true)
                    // here, default arguments for API3311 and (true) for API3315.
                    socialSignInRegisterViewModel.dialogState.value = SocialSignInDialogState(false, true)
                }

                "API3311" -> {
                    socialSignInRegisterViewModel.dialogState.value = SocialSignInDialogState()
                }

                "API3312" -> {
                    // A null message leaves errorMessage as it was.
                    result.message?.let {
                        socialSignInRegisterViewModel.errorMessage.value = it
                    }
                }

                "API3313",
                    "API3319" -> {
                    // Both API3313 and API3319 route their message to noticeMessage.
                    result.message?.let {
                        socialSignInRegisterViewModel.noticeMessage.value = it
                    }
                }

                "API3314" -> {
                    socialSignInRegisterViewModel.showDialog.value = true
                }

                "API3315" -> {
                    socialSignInRegisterViewModel.dialogState.value = SocialSignInDialogState(true)
                }
            }
        }
    } catch (t: Throwable) {
        if (reportToCrashly) {
            Logger.log(t)
        }
    } finally {
        socialSignInRegisterViewModel.loading.value = false
    }
}
