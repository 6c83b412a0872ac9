package app.login.socialregister

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.login.LoginReturnResult

/** The register lambdas ([facebookRegister], [lineRegister]) name this view model so. */
typealias SocialSignInRegisterViewModel = SocialRegisterViewModel

/**
 * View model of the social register screen, reading from [repository].
 */
class SocialRegisterViewModel(val repository: SocialRegisterRepo) : ViewModel() {

    /** True while a register call runs. */
    val loading = MutableLiveData<Boolean>()

    /** The sign-in dialog a register answer asks for. */
    val dialogState = MutableLiveData<SocialSignInDialogState>()

    /** The message of a register answer shown as an error. */
    val errorMessage = MutableLiveData<String>()

    /** The message of a register answer shown as a notice. */
    val noticeMessage = MutableLiveData<String>()

    /** Set when a register answer asks for the plain dialog. */
    val showDialog = MutableLiveData<Boolean>()

    /** Sets the state a Facebook register answer's code asks for, as [lineRegister] does for LINE's. */
    fun handleFacebookResult(result: LoginReturnResult) {
        when (result.returnCode) {
            "API3001" -> dialogState.value = SocialSignInDialogState(false, true)
            "API3311" -> dialogState.value = SocialSignInDialogState()
            "API3312" -> result.message?.let { errorMessage.value = it }
            "API3313", "API3319" -> result.message?.let { noticeMessage.value = it }
            "API3314" -> showDialog.value = true
            "API3315" -> dialogState.value = SocialSignInDialogState(true)
        }
    }
}
