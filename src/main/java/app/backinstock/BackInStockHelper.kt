/*
 * Runs the back-in-stock alert flow, and every network call runs only when the context is an
 * AppCompatActivity. checkEmail loads the member's notification settings into notifySettings. It
 * then either asks for an email through the alert dialog or, after a subscription-count check,
 * subscribes with the stored address. addBackInStock first writes notification settings built from
 * that cached notifySettings, then subscribes the SKU, and calls the listener stored by checkEmail
 * only on success. deleteBackInStock removes a subscription and reports it to analytics with the
 * values from setTrackingData.
 */
package app.backinstock

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import dialog.DialogHelper
import app.dispatch.SharedPrefsStore
import app.dispatch.StringRes2
import app.backinstock.optionalInput as OptionalInput
import app.log.Logger
import app.rx.AnalyticsTracker
import com.torlanix.backinstockalert.dialog.BackInStockAlertDialogFragment
import com.torlanix.graphql.api.Android_notifySettingsQuery
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.AppPushNotificationInput
import com.torlanix.graphql.api.type.AppPushNotificationSwitchInput
import com.torlanix.graphql.api.type.EmailNotificationEnum
import com.torlanix.graphql.api.type.EmailNotificationInput
import com.torlanix.graphql.api.type.EmailNotificationSwitchInput
import com.torlanix.graphql.api.type.NotificationInput
import kotlinx.coroutines.launch

class BackInStockHelper(val context: Context) {
    interface CheckListener {
        fun onFinish()
    }

    interface DeleteListener {
        fun onFinish()
    }

    val api: BackInStockRepo = BackInStockRepo()
    val idManager = SharedPrefsStore()

    /**
     * Only deleteBackInStock's analytics call reads these, and they stay null until
     * setTrackingData runs.
     */
    var salePageTitle: String? = null
    var salePageId: String? = null
    var skuId: String? = null

    /** The values the alert's analytics events carry. */
    fun setTrackingData(salePageTitle: String?, salePageId: String?, skuId: String?) {
        this.salePageTitle = salePageTitle
        this.salePageId = salePageId
        this.skuId = skuId
    }

    /**
     * checkEmail fills this and buildNotificationInput reads it, so checkEmail must run first for
     * existing switches, language and stored email to carry over. While it is null, the update
     * sends empty switch lists.
     */
    var notifySettings: Android_notifySettingsQuery.NotifySettings? = null

    /**
     * checkEmail sets this, and addBackInStock calls it only after a successful subscribe. A later
     * checkEmail replaces it.
     */
    var listener: CheckListener? = null

    /**
     * Does nothing unless the context is an AppCompatActivity. The request runs in that activity's
     * lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun deleteBackInStock(salePageId: String, skuId: String, deleteListener: DeleteListener?) {
        (context as? AppCompatActivity)?.let {
            it.lifecycleScope.launch {
                try {
                    val result = api.deleteBackInStock(idManager.memberCode, salePageId, skuId)

                    // Any reply other than "success", compared ignoring case, counts as a failure
                    // and only shows the retry toast.
                    if (result.equals("success", ignoreCase = true)) {
                        deleteListener?.onFinish()

                        val label = context.getString(StringRes2.fa_remove_back_in_stock_alert)
                        val cancel = context.resources.getString(StringRes2.fa_back_in_stock_alert_button_cancel_wording)
                        // The removed salePageId goes next to the helper's own tracking salePageId
                        // and skuId, which can differ from the arguments or be null.
                        AnalyticsTracker.getInstance().trackRemoveBackInStockAlert(
                            label,
                            salePageId,
                            cancel,
                            this@BackInStockHelper.salePageId,
                            this@BackInStockHelper.skuId,
                            null
                        )

                        Toast.makeText(
                            context.applicationContext,
                            context.getString(StringRes2.back_in_stock_management_page_remove_success),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            context.applicationContext,
                            context.getString(StringRes2.retry_message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: Throwable) {
                    // Errors are only logged, so no toast is shown and deleteListener is not
                    // called.
                    Logger.logError(e)
                }
            }
        }
    }

    /**
     * The OK button uses action 0 of LoginOrTraceClickListener, which launches SalePageNavigator.
     */
    fun showLoginRequired() {
        DialogHelper.createDialog(
            context,
            context.resources.getString(StringRes2.login_and_open_notification),
            true,
            context.resources.getString(StringRes2.ok),
            LoginOrTraceClickListener(this, 0)
        ).show()
    }

    fun checkEmail(salePageId: String, skuId: String, listener: CheckListener?) {
        this.listener = listener
        (context as? AppCompatActivity)?.let { activity ->
            activity.lifecycleScope.launch {
                try {
                    val email: String?
                    val guid = idManager.getGuid()
                    // The settings are cached on the helper because buildNotificationInput reads
                    // them later, when the dialog's email is confirmed.
                    notifySettings = api.getNotifySettings(guid)
                    email = notifySettings?.emailNotification?.email
                    // With no stored address the user must type one, so the dialog is shown, and
                    // its confirm path ends in addBackInStock.
                    if (email.isNullOrEmpty()) {
                        showBackInStockDialog(this@BackInStockHelper, salePageId, skuId)
                    } else {
                        (context as? AppCompatActivity)?.let { activity ->
                            activity.lifecycleScope.launch {
                                try {
                                    // A total of 100 or more shows the over-limit dialog, whose
                                    // button uses action 1 of LoginOrTraceClickListener. A total
                                    // of 99 or fewer subscribes with the stored email.
                                    val total = api.getBackInStockSubscribedCount(idManager.memberCode)
                                    if (total >= 100) {
                                        val dialog = DialogHelper.createDialog(
                                            context,
                                            context.resources.getString(StringRes2.over_limit_and_goto_management),
                                            true,
                                            context.resources.getString(StringRes2.goto_management),
                                            LoginOrTraceClickListener(this@BackInStockHelper, 1)
                                        )
                                        dialog.show()
                                    } else {
                                        SubscribeBackInStockLambda(true, this@BackInStockHelper, salePageId, skuId, notifySettings?.emailNotification?.email.orEmpty())()
                                    }
                                } catch (e: Throwable) {
                                    // Nothing to do
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Nothing to do
                }
            }
        }
    }

    companion object {
        /**
         * Builds a new alert fragment on each call and passes that same instance as both the
         * fragment and the dialog of BackInStockDialogListener. If the context is not a
         * FragmentActivity, the fragment is built but never shown.
         */
        fun showBackInStockDialog(helper: BackInStockHelper, salePageId: String?, skuId: String?) {
            val dialog = BackInStockAlertDialogFragment()
            dialog.setOnBtnClickListener(
                BackInStockDialogListener(
                    dialog,
                    dialog,
                    helper,
                    salePageId,
                    skuId
                )
            )

            (helper.context as? FragmentActivity)?.let { activity ->
                dialog.show(
                    activity.supportFragmentManager,
                    "BackInStock"
                )
            }
        }

        /**
         * Copies every cached push and email switch into request input, keeping each type and
         * enabled flag. TRACELIST push and PRICEREDUCTION email switches are always sent as
         * enabled, so push switches [TRACELIST off, other on] become [TRACELIST on, other on]. A
         * null switch entry still adds an input with a null type and flag.
         */
        fun buildNotificationInput(helper: BackInStockHelper, email: String?): NotificationInput {
            val pushInputList = arrayListOf<AppPushNotificationSwitchInput>()
            helper.notifySettings?.appPushNotification?.notificationSwitches?.forEach {
                val type = OptionalInput(it?.type, true)
                val isEnabled = OptionalInput(
                    if (it?.type == AppPushNotificationEnum.TRACELIST) {
                        true
                    } else {
                        it?.isEnable
                    },
                    true
                )
                pushInputList.add(AppPushNotificationSwitchInput(type, isEnabled))
            }
            val mailInputList = arrayListOf<EmailNotificationSwitchInput>()
            helper.notifySettings?.emailNotification?.notificationSwitches?.forEach {
                val type = OptionalInput(it?.type, true)
                val isEnabled = OptionalInput(
                    if (it?.type == EmailNotificationEnum.PRICEREDUCTION) {
                        true
                    } else {
                        it?.isEnable
                    },
                    true
                )
                mailInputList.add(EmailNotificationSwitchInput(type, isEnabled))
            }
            return NotificationInput(
                OptionalInput(AppPushNotificationInput(OptionalInput(pushInputList, true)), true),
                OptionalInput(
                    EmailNotificationInput(
                        OptionalInput(mailInputList, true),
                        OptionalInput(helper.notifySettings?.emailNotification?.languageType, true),
                        OptionalInput(email ?: helper.notifySettings?.emailNotification?.email, true)
                    ),
                    true
                )
            )
        }

        /**
         * Runs only when the helper's context is an AppCompatActivity.
         */
        fun addBackInStock(helper: BackInStockHelper, salePageId: String?, skuId: String?, email: String?) {
            (helper.context as? AppCompatActivity)?.let { activity ->
                activity.lifecycleScope.launch {
                    try {
                        // The settings update runs before the subscribe, so if it throws, the
                        // subscribe is skipped and the error is only logged.
                        helper.api.updateNotifySettings(
                            helper.idManager.getGuid(),
                            buildNotificationInput(helper, email)
                        )

                        val response = helper.api.subscribeBackInStock(helper.idManager.memberCode, salePageId, skuId, true)
                        if (response.equals("success", true)) {
                            Toast.makeText(
                                helper.context.applicationContext,
                                helper.context.resources.getString(StringRes2.back_in_stock_success),
                                Toast.LENGTH_SHORT
                            ).show()
                            helper.listener?.onFinish()
                        } else {
                            Toast.makeText(
                                helper.context.applicationContext,
                                helper.context.resources.getString(StringRes2.retry_message),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } catch (e: Throwable) {
                        Logger.logError(e)
                    }
                }
            }
        }
    }
}
