/*
 * Runs a two-step third-party login and publishes the outcome through the LiveDataSource fields
 * that the UI observes. repo.thirdPartyLogin exchanges the auth token first. Only its return code
 * "API3241" leads on to repo.loginWithToken with the token it returned. ThirdPartyLoginCollector
 * turns the final code into loginResult or errorMessage. The chain runs in viewModelScope, and
 * errors left after the retry go to the caller's callback.
 */
package login.viewmodels

import loginevent.LoginEventBuilder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.LoginType
import app.shared2.InfoModuleDialogHolder
import com.torlanix.data.model.login.LoginReturnCode
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import g2.LiveDataSource
import loginflow.LoginResult
import com.torlanix.module.login.fragments.TrackingLoginBody
import loginflow.ThirdPartyTogglesHelper
import rx.CompositeDisposableHelper

class ThirdPartyLoginFlowViewModel(
    private val repo: ThirdPartyTogglesHelper,
    private val compositeDisposableHelper: CompositeDisposableHelper,
) : ViewModel() {

    val errorMessage = LiveDataSource<String>()
    val newRegisteredEvent = LiveDataSource<TrackingLoginBody>()
    val loginResult = LiveDataSource<LoginResult>()
    val newRegisteredState = LiveDataSource<Boolean>()


    /**
     * Receives the single LoginReturnCode emitted by loginWithToken. It only acts when the first
     * step succeeded.
     */
    private class ThirdPartyLoginCollector(
        private val viewModel: ThirdPartyLoginFlowViewModel,
        private val loginEventBuilder: LoginEventBuilder?,
    ) : FlowCollector<LoginReturnCode?> {
        override suspend fun emit(value: LoginReturnCode?) {
            // A null value fails this check and falls through to an empty error message.
            if (value?.ReturnCode == "API3251") {
                viewModel.loginResult.value = LoginResult(LoginType.ThirdParty, loginEventBuilder)
            } else {
                viewModel.errorMessage.value = value?.Message ?: ""
            }
        }


    }


    fun doThirdPartyLogin(
        authToken: String,
        loginEventBuilder: LoginEventBuilder?,
        systemErrorCallback: () -> Unit,
    ) {
        // The token is placed on the shared holder before the coroutine starts, so it stays set
        // even when login fails.
        InfoModuleDialogHolder.getInstance().extra = authToken

        viewModelScope.launch {
            try {
                // flatMapConcat sets newRegisteredState and newRegisteredEvent during mapping. A
                // retry reruns both calls and may post these values again.
                flow { emit(repo.thirdPartyLogin(authToken)) }.flatMapConcat { loginThirdPartyReturnCode ->
                    when (loginThirdPartyReturnCode?.returnCode) {
                        "API3241" -> {
                            // If data is missing, the user is treated as not newly registered.
                            val isNewRegistered = loginThirdPartyReturnCode?.data?.isThirdPartyNewRegistered ?: false
                            newRegisteredState.value = isNewRegistered
                            if (isNewRegistered) {
                                newRegisteredEvent.value = TrackingLoginBody(LoginType.ThirdParty, true, null, null)
                            }
                            // A missing token is passed on as an empty string rather than stopping
                            // the chain.
                            val thirdPartyLoginToken = loginThirdPartyReturnCode?.data?.token ?: ""
                            flow { emit(repo.loginWithToken(thirdPartyLoginToken, loginEventBuilder)) }
                        }
                        else -> {
                            errorMessage.value = loginThirdPartyReturnCode?.message ?: ""
                            // An empty flow means the collector never runs. The error message set
                            // here is then the only outcome.
                            emptyFlow<LoginReturnCode?>()
                        }
                    }
                }
                    // Retries the whole login chain once on failure
                    .retry(1)
                    .collect(ThirdPartyLoginCollector(this@ThirdPartyLoginFlowViewModel, loginEventBuilder))
            } catch (ex: Throwable) {
                // Runs once the single retry has also thrown.
                systemErrorCallback()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears any Rx subscriptions held by the shared helper when the ViewModel is destroyed.
        compositeDisposableHelper.compositeDisposable.clear()
    }
}
