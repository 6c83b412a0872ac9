/*
 * An RxJava Consumer that hides the presenter's progress when a login result arrives; kind 0 casts
 * the value to LoginThirdPartyReturnCode, any other kind to LoginReturnCode, and any other type
 * fails the cast.
 */
package auth

import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import io.reactivex.functions.Consumer

class LoginResultConsumer(val owner: LoginPresenter, val kind: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val result: LoginThirdPartyReturnCode = t as LoginThirdPartyReturnCode
                owner.view.hideProgress()
            }
            else -> {
                val result: LoginReturnCode = t as LoginReturnCode
                owner.view.hideProgress()
            }
        }
    }
}
