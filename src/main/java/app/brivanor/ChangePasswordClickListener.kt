/*
 * Checks the old and new password fields on a tap, then sends a change-password request and acts
 * on the return code. Loading is shown first, and each failing check hides it again. A blank old
 * password gets an inline error, while a bad new password gets a dialog. A valid pair goes through
 * RxUtils.applySchedulers, and the subscription is added to the fragment's disposables. The reply
 * is cast to LoginReturnCode and routed by four codes to a dialog, an animation on one field, or
 * an inline message.
 */
package app.brivanor

import android.app.AlertDialog
import android.view.View
import app.dispatch.StringRes2
import app.api.ApiObserver
import app.log.Logger
import app.rx.RxUtils
import app.cms.AppConfig
import app.util2.StringUtils
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.brivanor.MemberzonChangePasswordFragment
import com.torlanix.retrofit.TorlaNixApiClient
import java.util.regex.Pattern
import app.brivanor.PasswordResultAnimListenerA as OldPasswordResultListener
import app.brivanor.PasswordResultAnimListenerB as NewPasswordResultListener

class ChangePasswordClickListener(private val fragment: MemberzonChangePasswordFragment) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val canSubmit: Boolean
        // Loading turns on before any check, so each rejecting branch has to call hideLoading
        // itself.
        fragment.loadingView.visibility = View.VISIBLE
        val oldPassword = fragment.oldPasswordInput.text
        val newPassword = fragment.newPasswordInput.text
        // An old password that StringUtils.isNullOrBlank rejects stops the submit with an inline
        // message and no dialog.
        canSubmit = if (StringUtils.isNullOrBlank(oldPassword)) {
            fragment.hideLoading()
            fragment.showErrorMessage(fragment.getString(StringRes2.brivanor_change_password_old_passwd_error))
            false
        } else if (newPassword == null || !Pattern.compile("[A-Za-z0-9]{6,20}").matcher(newPassword).matches()
        ) {
            // Reached when the new password is null or is not wholly 6 to 20 ASCII letters or
            // digits. For example, "abc12" fails on length and "abc_123" fails on the underscore,
            // while "abc123" passes.
            fragment.hideLoading()
            val errMsg =
                fragment.getString(StringRes2.brivanor_change_password_new_passwd_error)
            // The OK button goes to ChainedDismissListener, which is given both the fragment and
            // this ChangePasswordDialogListener.
            val chainedCallback = ChangePasswordDialogListener(fragment)
            val dialogBuilder = AlertDialog.Builder(fragment.attachedActivity)
            dialogBuilder.setMessage(errMsg)
                    .setPositiveButton(StringRes2.ok, ChainedDismissListener(fragment, chainedCallback))
                    .show()
            false
        } else {
            true
        }
        if (canSubmit) {
            val oldPwdText = fragment.oldPasswordInput.text
            val newPwdText = fragment.newPasswordInput.text
            val memberId = AppConfig.instance.getMemberId()
            // The subscription is kept in the fragment's disposable holder instead of being
            // dropped.
            fragment.disposableHolder.disposables.add(
                RxUtils.applySchedulers(
                    TorlaNixApiClient.instance.service.changeTorlaNixMemberPassword(oldPwdText, newPwdText, memberId)
                )
                    .subscribeWith(object : ApiObserver<Any>() {
                        // A failed request only logs and hides loading, and the user sees no
                        // message.
                        override fun onError(throwable: Throwable) {
                            Logger.logError(throwable)
                            fragment.hideLoading()
                        }

                        override fun onNext(`object`: Any) {
                            // The cast throws ClassCastException if the reply is any type other
                            // than LoginReturnCode.
                            val loginReturnCode = `object` as LoginReturnCode?
                            fragment.hideLoading()
                            loginReturnCode?.let {
                                // Only API3171, API3172, API3173 and API3179 are acted on. Any
                                // other code just leaves loading hidden.
                                if ("API3171" == it.ReturnCode) {
                                    val errMsg = it.Message
                                    val backListener = ChangePasswordBackListener(fragment)
                                    val resultDialogBuilder = AlertDialog.Builder(fragment.attachedActivity)
                                    resultDialogBuilder.setMessage(errMsg)
                                            .setPositiveButton(StringRes2.ok, backListener)
                                            .show()
                                } else if ("API3172" == it.ReturnCode) {
                                    // The old and new field animations each receive the whole
                                    // return code through their listener.
                                    fragment.oldPasswordInput.runAnimation(OldPasswordResultListener(fragment, it))
                                } else if ("API3173" == it.ReturnCode) {
                                    fragment.newPasswordInput.runAnimation(NewPasswordResultListener(fragment, it))
                                } else if ("API3179" == it.ReturnCode) {
                                    fragment.showErrorMessage(it.Message)
                                }
                            }
                        }
                    }))
        }
    }
}
