/*
 * Holds the settings list that SettingsPresenter rebuilds, together with the environment used to
 * read the stored email notification JSON and string resources.
 */
package app.settings.data;

import com.torlanix.data.model.notify.EmailNotificationData;
import com.torlanix.data.model.notify.NotifyProfileReturnCode;

import app.api3.ApiUrls;
import app.settings.item.SettingsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 設定項目清單的資料容器，
 * 保存 {@link #items} 供 RecyclerView 顯示。
 */
public class SettingsItemBuilder {

    /** 目前建構的設定項目清單。 */
    public List<SettingsItem> items;

    /** 推薦人狀態回應。 */
    public NotifyProfileReturnCode returnCode;

    public SettingsEnv env;

    public List<LabeledValue> labeledValues = new ArrayList<>();

    public SettingsItemBuilder(SettingsEnv env) {
        this.env = env;
    }

    /**
     * 讀取本地儲存的 Email 通知設定。
     */
    public EmailNotificationData loadEmailNotifyData() {
        final String emailMemberSetting = env.notifySettings.prefs
                .getString("pref_email_notify_data", "");
        // A null result means there is no usable data; uploadEmailNotifySetting then skips its
        // request.
        return ApiUrls.gson.fromJson(emailMemberSetting, EmailNotificationData.class);
    }

    /**
     * 取得字串資源。
     */
    public final String getStringRes(int resId) {
        // Resolves through env.context, so env must be set before any string lookup.
        return env.context.getResources().getString(resId);
    }

}
