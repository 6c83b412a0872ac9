package app.settings.data;

import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.api.ApiObserver;
import app.api3.ApiResultCode;
import app.api3.ApiUrls;

/**
 * Receives the member's email notification settings for the settings page: keeps them as the
 * page's stored email data (which later changes are merged into and uploaded from) and stores
 * each email switch under the page's key, so the checkboxes show the server's values.
 */
public class EmailSettingSubscriber extends ApiObserver<EmailNotificationSettingReturnCode> {
    private final SettingsRepository repository;
    private final SettingsRepository.EmailSettingCallback callback;

    public EmailSettingSubscriber(SettingsRepository repository, SettingsRepository.EmailSettingCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onNext(EmailNotificationSettingReturnCode returnCode) {
        if (!ApiResultCode.API0001.toString().equals(returnCode.ReturnCode) || returnCode.Data == null) {
            return;
        }
        final NotifySettings notifySettings = repository.env.notifySettings;
        final JsonObject json = ApiUrls.gson.toJsonTree(returnCode.Data).getAsJsonObject();
        final SharedPreferences.Editor editor = notifySettings.prefs.edit();
        editor.putString("pref_email_notify_data", json.toString());
        putFlag(editor, json, "IsEnableEDM", "pref_email_promotion");
        putFlag(editor, json, "IsEnablePriceReduction", "pref_email_price_drop");
        putFlag(editor, json, "IsEnableTelriNex", "pref_email_trades_order");
        putFlag(editor, json, "IsEnableEdmSMS", "pref_sms_promote");
        // commit, so rows built next read the new values
        editor.commit();
    }

    private static void putFlag(SharedPreferences.Editor editor, JsonObject json, String field, String key) {
        final JsonElement value = json.get(field);
        if (value != null && !value.isJsonNull()) {
            editor.putBoolean(key, value.getAsBoolean());
        }
    }
}
