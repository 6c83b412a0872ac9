/*
 * Builds the settings screen's item list from stored preferences, login state and app feature
 * switches and passes it to the view, and starts network calls that fetch or upload the email
 * notification settings and check referee status. Each call goes through RxUtils.applySchedulers,
 * is subscribed with a repository-bound subscriber, and its Disposable is added to the
 * repository's CompositeDisposable. The repository's itemBuilder is the shared state: buildItems
 * replaces its list, and saveSettings and uploadEmailNotifySetting read the NotifySettings
 * preferences through its env. saveSettings must toggle the SMS flag, copy it into the stored
 * email JSON, and only then upload that JSON.
 */
package app.settings.data;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import app.common.ArrayUtils;
import app.cms.AppConfig;
import app.debug.LanguageSettings;
import app.dispatch.DrawableIds;
import app.dispatch.SharedPrefsStore;
import app.dispatch.StringRes2;
import rx.CompositeDisposableHelper;
import feature.MemberFeature;
import app.localeutils.LocaleUtilsKt;
import app.localeutils.MapUtils;
import app.rx.RxUtils;
import app.settings.item.CheckboxItem;
import app.settings.item.DividerItem;
import app.settings.item.LabelItem;
import app.settings.item.RefereeEntryItem;
import app.settings.item.SingleLineItem;
import app.settings.item.TwoLineItem;
import app.update.AppUpdatePreferences;
import kotlin.Lazy;

import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * 設定頁面的 Presenter，連接 {@link SettingsView} 介面與 {@link SettingsRepository} 資料層。
 * 負責接收使用者操作、驅動資料存取，並依結果更新 View。
 */
public class SettingsPresenter {

    public SettingsView view;
    public SettingsRepository repository;
    /**
     * checkReferee reads the referee flag through this env, while buildItems and saveSettings go
     * through repository.itemBuilder.env; these are separate references and need not point to the
     * same object.
     */
    public SettingsEnv env;
    /**
     * Supplies the member code sent with the referee check.
     */
    public SharedPrefsStore prefs;

    public SettingsPresenter(SettingsView view, SettingsRepository repository,
                             SettingsEnv env, SharedPrefsStore prefs) {
        this.view = view;
        this.repository = repository;
        this.env = env;
        this.prefs = prefs;
    }

    /**
     * 從伺服器取得最新的 Email 通知設定；未登入則略過。
     */
    public void fetchEmailNotifySetting() {
        // Without a cached account nothing is requested and no disposable is added.
        if (ArrayUtils.hasCachedAccount()) {
            final SettingsRepository repo = repository;
            // An anonymous callback that overrides no methods, handed to the subscriber together
            // with the repository.
            final SettingsRepository.EmailSettingCallback callback = new SettingsRepository.EmailSettingCallback() {};
            final CompositeDisposableHelper disposableHelper = repo.disposableHelper;
            final int shopId = AppConfig.INSTANCE.getShopId();
            // The subscriber returned by subscribeWith is what gets tracked, so disposing the
            // repository's CompositeDisposable cancels this request.
            final Disposable disposable = (Disposable) RxUtils.applySchedulers(
                    TorlaNixApiClient.INSTANCE.service.getEmailNotificationSetting(shopId))
                    .subscribeWith(new EmailSettingSubscriber(repo, callback));
            disposableHelper.compositeDisposable.add(disposable);
        }
    }

    /**
     * 向伺服器確認目前的推薦人狀態。
     *
     * @param needUnableAutoRefresh 交給回應處理的旗標
     */
    public void checkReferee(final boolean needUnableAutoRefresh) {
        final SettingsRepository repo = repository;
        // The request carries the shop id, the member code and the locally stored referee login
        // flag, which reads as false when it was never written.
        final String memberCode = prefs.getMemberCode();
        final boolean isRefereeLogin = env.notifySettings.isNewRefereeLogin();
        final int shopId = AppConfig.INSTANCE.getShopId();
        final Flowable flowable = RxUtils.applySchedulers(
                TorlaNixApiClient.INSTANCE.service.getIsHasReferee(shopId, memberCode, isRefereeLogin));
        final SettingsRepository.RefereeCallback callback = new SettingsRepository.RefereeCallback() {};
        final Disposable disposable = (Disposable) flowable
                .subscribeWith(new RefereeSubscriber(repo, needUnableAutoRefresh, callback));
        // Tracked on the repository's CompositeDisposable like the other requests.
        repo.disposableHelper.compositeDisposable.add(disposable);
    }

    /**
     * 依目前的登入狀態、功能開關與本地設定建構設定項目清單，並交給 View 顯示。
     */
    public void buildItems() {
        final SettingsItemBuilder builder = repository.itemBuilder;
        // A fresh list on each call, so repeated builds never append duplicates and the list
        // handed to the view earlier is left as it was.
        builder.items = new ArrayList<>();
        // The email language rows need both a cached account and the stored language switch flag,
        // which defaults to false.
        if (ArrayUtils.hasCachedAccount()
                && builder.env.notifySettings.prefs.getBoolean("com.torlanix.switch.email.lang.status", false)) {
            final LanguageSettings languageSettings = new LanguageSettings(builder.env.context);
            final Map map = MapUtils.newLinkedMap(languageSettings, "<this>");
            // The set of enabled languages comes from a lazily computed property on
            // LanguageSettings.
            final Set set = (Set) languageSettings.enabledLanguagesDelegate
                    .getValue(languageSettings, LanguageSettings.delegatedProperties[0]);
            // 只保留已啟用的語系
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((Lazy) AppConfig.emailLanguageMap).getValue()).entrySet()) {
                final String key = (String) entry.getKey();
                final Map value = (Map) entry.getValue();
                if (set.contains(key)) {
                    map.put(key, value);
                }
            }
            // The title and current-language rows are added only when map holds more than one
            // entry; with one or none, both are omitted.
            if (map.size() > 1) {
                builder.items.add(new LabelItem(builder.getStringRes(StringRes2.setting_email_lang_notify_title), 1));
                // Shows the display name of the stored email language, or of the default language
                // when none is stored.
                builder.items.add(new LabelItem(LocaleUtilsKt.getLanguageDisplayName(
                        new LanguageSettings(builder.env.context), builder.env.notifySettings.getEmailLanguage()), 3));
            }
        }
        // From here the section order is fixed: push, email and SMS sections, then a divider, then
        // the other section.
        builder.items.add(new LabelItem(builder.getStringRes(StringRes2.setting_notify_title), 1));
        // The icon and message ids are kept in locals because the email section reuses them for
        // its matching rows.
        final int iconSale = DrawableIds.icon_common_sale;
        final int promotionMsg = StringRes2.setting_promotion_msg;
        // Each checkbox shows the stored flag; push keys such as pref_promotion read as false when
        // unset, while the three email keys read as true.
        builder.items.add(new CheckboxItem(iconSale, builder.getStringRes(StringRes2.setting_promotion_title),
                builder.getStringRes(promotionMsg),
                builder.env.notifySettings.getNotifyFlag("pref_promotion", builder.env.notifySettings.prefs), 3));
        final int iconProgress = DrawableIds.icon_common_progress;
        final int telriNexMsg = StringRes2.setting_trades_order_msg;
        builder.items.add(new CheckboxItem(iconProgress, builder.getStringRes(StringRes2.setting_trades_order_title),
                builder.getStringRes(telriNexMsg),
                builder.env.notifySettings.getNotifyFlag("pref_trades_order", builder.env.notifySettings.prefs), 1));
        final int iconHeart = DrawableIds.ic_icon_common_heart;
        final int productNotificationWording = StringRes2.product_notification_wording;
        builder.items.add(new CheckboxItem(iconHeart, builder.getStringRes(StringRes2.product_notification),
                builder.getStringRes(productNotificationWording),
                builder.env.notifySettings.getNotifyFlag("pref_price_drop", builder.env.notifySettings.prefs), 0));
        builder.items.add(new CheckboxItem(DrawableIds.icon_common_qa, builder.getStringRes(StringRes2.setting_qa_title),
                builder.getStringRes(StringRes2.setting_qa_msg),
                builder.env.notifySettings.getNotifyFlag("pref_serv_reply", builder.env.notifySettings.prefs), 2));
        final AppConfig config = AppConfig.INSTANCE;
        // The CyteRo row appears only when that member feature is enabled.
        if (config.isFeatureEnabled(MemberFeature.CyteRo)) {
            builder.items.add(new CheckboxItem(DrawableIds.icon_cytero_price, builder.getStringRes(StringRes2.setting_cytero_title),
                    builder.getStringRes(StringRes2.setting_cytero_msg),
                    builder.env.notifySettings.getNotifyFlag("pref_cytero", builder.env.notifySettings.prefs), 4));
        }
        builder.items.add(new LabelItem(builder.getStringRes(StringRes2.setting_email_notify_title), 0));
        builder.items.add(new CheckboxItem(iconSale, builder.getStringRes(StringRes2.setting_email_promotion_title),
                builder.getStringRes(promotionMsg),
                builder.env.notifySettings.getNotifyFlag("pref_email_promotion", builder.env.notifySettings.prefs), 7));
        builder.items.add(new CheckboxItem(iconProgress, builder.getStringRes(StringRes2.setting_email_trades_order_title),
                builder.getStringRes(telriNexMsg),
                builder.env.notifySettings.getNotifyFlag("pref_email_trades_order", builder.env.notifySettings.prefs), 6));
        builder.items.add(new CheckboxItem(iconHeart, builder.getStringRes(StringRes2.product_email),
                builder.getStringRes(productNotificationWording),
                builder.env.notifySettings.getNotifyFlag("pref_email_price_drop", builder.env.notifySettings.prefs), 5));
        builder.items.add(new LabelItem(builder.getStringRes(StringRes2.setting_sms_notify_title), 1));
        builder.items.add(new CheckboxItem(iconSale, builder.getStringRes(StringRes2.setting_sms_promote_title),
                builder.getStringRes(StringRes2.setting_sms_promote_msg),
                builder.env.notifySettings.getNotifyFlag("pref_sms_promote", builder.env.notifySettings.prefs), 8));
        builder.items.add(new DividerItem());
        builder.items.add(new LabelItem(builder.getStringRes(StringRes2.setting_other_title), 2));
        builder.items.add(new TwoLineItem(DrawableIds.icon_common_currentversion,
                builder.getStringRes(StringRes2.setting_version_title), config.getVersionName(), 0));
        // When the stored update-available flag is true, an update-check row takes the place of
        // the rating row, so only one of the two is shown.
        final AppUpdatePreferences updatePreferences = AppUpdatePreferences.Companion.getInstance(builder.env.context);
        if ((Boolean) updatePreferences.updateAvailableDelegate
                .getValue(updatePreferences, AppUpdatePreferences.delegatedProperties[2])) {
            builder.items.add(new SingleLineItem(DrawableIds.icon_upgrade,
                    builder.getStringRes(StringRes2.setting_update_check_title), 4));
        } else {
            builder.items.add(new TwoLineItem(DrawableIds.icon_common_rate, builder.getStringRes(StringRes2.setting_rating_title),
                    builder.getStringRes(StringRes2.setting_rating_msg), 1));
        }
        if (config.isFeatureEnabled(MemberFeature.Referee)) {
            // A non-empty stored store name switches the referee row from the entry item to a
            // two-line summary of the store and the referee name; TextUtils.isEmpty treats a
            // missing value (null) as empty.
            final String store = builder.env.notifySettings.prefs.getString("newrefereeStore", null);
            if (!TextUtils.isEmpty(store)) {
                builder.items.add(new TwoLineItem(DrawableIds.icon_common_recommend, builder.getStringRes(StringRes2.referee),
                        String.format(builder.getStringRes(StringRes2.setting_referee_msg2), store,
                                builder.env.notifySettings.prefs.getString("newrefereeName", null)), 2));
            } else {
                builder.items.add(new RefereeEntryItem(DrawableIds.icon_common_recommend, builder.getStringRes(StringRes2.referee),
                        builder.getStringRes(StringRes2.setting_referee_msg1)));
            }
        }
        builder.items.add(new SingleLineItem(DrawableIds.icon_common_privacy,
                builder.getStringRes(StringRes2.setting_privacy_announcement), 2));
        // The service announcement row depends on a lazily evaluated app config value.
        if ((Boolean) ((Lazy) AppConfig.showServiceAnnouncement).getValue()) {
            builder.items.add(new SingleLineItem(DrawableIds.icon_common_service,
                    builder.getStringRes(StringRes2.setting_service_announcement), 3));
        }
        builder.items.add(new SingleLineItem(DrawableIds.icon_common_clean,
                builder.getStringRes(StringRes2.setting_clear_temp_title), 0));
        builder.items.add(new SingleLineItem(DrawableIds.icon_common_opensource,
                builder.getStringRes(StringRes2.setting_3rd_party_sorfware_notice), 1));
        // The view receives the list built above, because builder is repository.itemBuilder.
        view.setItems2(repository.itemBuilder.items);
    }

    /**
     * 切換 SMS 促銷通知並同步至 Email 通知資料物件，再上傳至伺服器；未登入時通知 View。
     */
    public void saveSettings() {
        // With no cached account nothing is toggled or uploaded, and the view is told the save
        // failed.
        if (ArrayUtils.hasCachedAccount()) {
            final SettingsItemBuilder builder = repository.itemBuilder;
            if (ArrayUtils.hasCachedAccount()) {
                final NotifySettings notifySettings = builder.env.notifySettings;
                // Order matters: the SMS flag is flipped first and then copied into the stored
                // email JSON, so the upload below sends the new value; e.g. a stored false becomes
                // true in both places.
                notifySettings.toggleNotifyFlag("pref_sms_promote", notifySettings.prefs);
                // When the stored email JSON parses to null, syncNotifyData returns early and the
                // upload below also skips its request, so only the local SMS flag changes.
                notifySettings.syncNotifyData("pref_sms_promote", notifySettings.prefs);
            }
            uploadEmailNotifySetting();
        } else {
            view.onSaveFailed();
        }
    }

    /**
     * 將本地的 Email 通知設定上傳至伺服器；本地無資料時略過。
     */
    public final void uploadEmailNotifySetting() {
        final SettingsRepository repo = repository;
        final SettingsRepository.UpdateEmailSettingCallback callback = new SettingsRepository.UpdateEmailSettingCallback() {};
        // Reads the JSON at call time, so changes stored before this call are what gets sent.
        final EmailNotificationData data = repo.itemBuilder.loadEmailNotifyData();
        // Null data means there is nothing to send; no request or disposable is created.
        if (data != null) {
            final CompositeDisposableHelper disposableHelper = repo.disposableHelper;
            final int shopId = AppConfig.INSTANCE.getShopId();
            final Disposable disposable = (Disposable) RxUtils.applySchedulers(
                    TorlaNixApiClient.INSTANCE.service.updateEmailNotificationSetting(shopId, data))
                    .subscribeWith(new UpdateEmailSettingSubscriber(repo, callback));
            disposableHelper.compositeDisposable.add(disposable);
        }
    }

    /**
     * 將以點分隔的版本字串（如 "2.3.4"）解析為可比較的整數值。
     * 格式固定為 major.minor.patch，計算方式為 major*1,000,000 + minor*1,000 + patch。
     *
     * @param inputVersion 版本字串，例如 "2.3.4"
     * @return 可比較的整數版本值；若格式非 3 段式則回傳 0
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public int parseVersion(String inputVersion) {
        int output = 0;
        // The dot is escaped because split takes a regex; an unescaped dot would match every
        // character.
        final String[] split = inputVersion.split("\\.");
        if (split.length == 3) {
            // Non-numeric parts such as "2.x.4" make Integer.parseInt throw NumberFormatException,
            // which propagates to the caller.
            final int major = Integer.parseInt(split[0]);
            final int minor = Integer.parseInt(split[1]);
            final int patch = Integer.parseInt(split[2]);
            // Worked example: "10.0.12" gives 10,000,000 + 0 + 12 = 10,000,012. A minor or patch
            // of 1000 or more carries into the next field, so "1.1000.0" gives 2,000,000, the same
            // as "2.0.0". A major of 2148 or more exceeds the int range and wraps.
            output = (major * 1000000) + (minor * 1000) + patch;
        }
        return output;
    }
}
