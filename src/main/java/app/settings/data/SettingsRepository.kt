package app.settings.data

import app.cms.AppConfig
import app.dispatch.SharedPrefsStore
import app.log.Logger
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.coroutines.await
import com.torlanix.graphql.api.Android_switchNotifySettingsMutation
import com.torlanix.graphql.api.type.AppPushNotificationEnum
import com.torlanix.graphql.api.type.AppPushNotificationInput
import com.torlanix.graphql.api.type.AppPushNotificationSwitchInput
import com.torlanix.graphql.api.type.NotificationInput
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxSingle
import notify.NotifyType
import rx.CompositeDisposableHelper
import settingslogic.NotifySettingCallback

/**
 * Data side of the settings page: the page's context and stored notification settings, the item
 * builder, and the subscriptions of the settings requests, which end together with the page.
 */
class SettingsRepository(
    /** The page's context and stored notification settings. */
    @JvmField val env: SettingsEnv,
    /** Builds the page's rows from the stored settings. */
    @JvmField val itemBuilder: SettingsItemBuilder,
    /** Holds the settings requests; cleared when the page goes away. */
    @JvmField val disposableHelper: CompositeDisposableHelper,
) {

    /**
     * Sends the device's push switch of [type], as now stored on the page, to the server;
     * [callback] hears whether the server took it.
     */
    fun updateNotifySetting(type: NotifyType, callback: NotifySettingCallback) {
        val notifySettings = env.notifySettings
        val isEnabled = notifySettings.getNotifyFlag(callback.prefKey, notifySettings.prefs)
        val switchInput = AppPushNotificationSwitchInput(
            Input.fromNullable(AppPushNotificationEnum.safeValueOf(type.name)),
            Input.fromNullable(isEnabled),
        )
        val notificationInput = NotificationInput(
            appPushNotification = Input.fromNullable(AppPushNotificationInput(Input.fromNullable(listOf(switchInput)))),
        )
        val mutation = Android_switchNotifySettingsMutation(AppConfig.getShopId(), SharedPrefsStore().getGuid(), notificationInput)
        val disposable = rxSingle(Dispatchers.IO) { TorlaNixApiClient.torlanixBffClientV2.mutate(mutation).await() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.hasErrors()) callback.onFailed() else callback.onUpdated()
            }, { error ->
                Logger.logError(error)
                callback.onFailed()
            })
        disposableHelper.compositeDisposable.add(disposable)
    }

    /** Told when the page must be rebuilt from fresh data. */
    interface RefreshListener {
        fun onRefresh()
    }

    /** Hears a settings action the user started. */
    interface ActionCallback

    /** Hears the result of a settings request. */
    interface ResultCallback

    /** Hears the member's email notification settings arriving from the server. */
    interface EmailSettingCallback

    /** Hears the member's referee status arriving from the server. */
    interface RefereeCallback

    /** Hears the server accepting changed email notification settings. */
    interface UpdateEmailSettingCallback
}
