package app.settings.data;

import android.content.Context;
import android.content.SharedPreferences;

import app.debug.LanguageSettings;
import app.dispatch.PreferenceUtil;
import app.dispatch.SharedPrefsStore;
import app.api3.ApiUrls;

import com.torlanix.data.model.notify.EmailNotificationData;

/**
 * 通知設定管理器。
 * 負責讀取與更新通知開關狀態、語系設定，並與 {@link SharedPreferences} 同步。
 */
public class NotifySettings {

    /**
     * Every read and write in this class goes through this private file unless a caller passes its
     * own SharedPreferences.
     */
    public SharedPreferences prefs;
    public LanguageSettings langProvider;

    /**
     * @param context 用於取得 SharedPreferences 及語言設定的 Context
     */
    public NotifySettings(Context context) {
        // Supplies the fallback language when no email language has been saved yet.
        this.langProvider = new LanguageSettings(context);
        this.prefs = context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
    }

    /**
     * 取得目前已儲存的郵件語系，若無則回傳預設語系。
     *
     * @return 語系字串
     */
    public String getEmailLanguage() {
        // Until this key is written, the result follows whatever default language the provider
        // reports at call time.
        return prefs.getString("com.torlanix.email.lang.type", langProvider.getDefaultLanguage());
    }

    /**
     * 讀取指定 key 的通知開關狀態。
     * Email 促銷、降價、交易通知預設為 {@code true}，其餘預設為 {@code false}。
     *
     * @param key   偏好設定的識別鍵
     * @param prefs SharedPreferences 實例
     * @return {@code true} 表示通知已開啟；值型別不符時回傳 {@code false}
     */
    public final boolean getNotifyFlag(String key, SharedPreferences prefs) {
        // The three email keys default to true and every other key defaults to false, so a key
        // never written reads as on for email and off for the rest.
        try {
            switch (key) {
                case "pref_email_promotion":
                case "pref_email_price_drop":
                case "pref_email_trades_order":
                    return prefs.getBoolean(key, true);
                default:
                    return prefs.getBoolean(key, false);
            }
        } catch (ClassCastException ignore) {
            return false;
        }
    }

    /**
     * Whether the referee login is required (the same stored flag as {@link #isNewRefereeLogin()}).
     */
    public boolean isRefereeLogin() {
        return isNewRefereeLogin();
    }

    /**
     * Stores whether the referee login is required (the same flag as {@link #setRefereeLogin}).
     */
    public void setNewRefereeLogin(boolean isLogin) {
        setRefereeLogin(isLogin);
    }

    /**
     * 取得推薦人是否已登入的狀態。
     */
    public boolean isNewRefereeLogin() {
        // Goes through getNotifyFlag, so a mistyped stored value reads as false instead of
        // throwing.
        return getNotifyFlag("newrefereelogin", prefs);
    }

    /**
     * 取得推薦人是否已綁定的狀態。
     */
    public boolean isNewRefereeBindMan() {
        // Reads the flag directly, so a value stored under a non-boolean type throws
        // ClassCastException here.
        return prefs.getBoolean("newrefereebindman", false);
    }

    /**
     * Stores whether the shop's referee list opens the store's employees (read by
     * {@link #isNewRefereeBindMan()}).
     */
    public void setNewRefereeBindMan(boolean bindMan) {
        PreferenceUtil.putBoolean(prefs, "newrefereebindman", bindMan);
    }

    /**
     * 切換指定通知 key 的開關狀態，並立即寫入 SharedPreferences。
     *
     * @param key   偏好設定的識別鍵
     * @param prefs SharedPreferences 實例
     */
    public final void toggleNotifyFlag(String key, SharedPreferences prefs) {
        // The current value comes from getNotifyFlag, so a key never written flips from its
        // default: email keys go from true to false, others from false to true.
        final boolean status = getNotifyFlag(key, prefs);
        // commit writes synchronously, so a later read, such as syncNotifyData, already sees the
        // new value.
        prefs.edit().putBoolean(key, !status).commit();
    }

    /**
     * The logged-in member's token ("" when no member is logged in), which the referee requests
     * are sent with.
     */
    public String getMemberToken() {
        return new SharedPrefsStore().getToken();
    }

    /**
     * 儲存推薦人的姓名。
     */
    public void setRefereeName(String name) {
        prefs.edit().putString("newrefereeName", name).commit();
    }

    /**
     * 儲存推薦人的店家資訊。
     */
    public void setRefereeStore(String store) {
        prefs.edit().putString("newrefereeStore", store).commit();
    }

    /**
     * 儲存推薦人是否已登入的狀態。
     */
    public void setRefereeLogin(boolean isLogin) {
        PreferenceUtil.putBoolean(prefs, "newrefereelogin", isLogin);
    }

    /**
     * 將指定的通知開關狀態同步至 Email 通知資料物件，並儲存至 SharedPreferences。
     * 只有對應 EmailNotificationData 欄位的 key（Email 促銷、交易、降價、SMS 促銷、語系）才會更新。
     *
     * @param key   偏好設定的識別鍵
     * @param prefs SharedPreferences 實例
     */
    public final void syncNotifyData(String key, SharedPreferences prefs) {
        // With nothing stored, Gson parses the empty string to null and the method returns without
        // writing.
        final String notifyDataStr = prefs.getString("pref_email_notify_data", "");
        final EmailNotificationData notifyData = ApiUrls.gson
                .fromJson(notifyDataStr, EmailNotificationData.class);
        if (notifyData == null) {
            return;
        }
        // Keys outside these five leave the object unchanged, but it is still serialized and
        // written back below.
        switch (key) {
            case "pref_email_promotion":
                notifyData.setIsEnableEDM(getNotifyFlag(key, prefs));
                break;
            case "pref_email_price_drop":
                notifyData.setIsEnablePriceReduction(getNotifyFlag(key, prefs));
                break;
            case "com.torlanix.email.lang.type":
                notifyData.setLanguageType(getEmailLanguage());
                break;
            case "pref_email_trades_order":
                notifyData.setIsEnableTelriNex(getNotifyFlag(key, prefs));
                break;
            case "pref_sms_promote":
                notifyData.setIsEnableEdmSMS(getNotifyFlag(key, prefs));
                break;
            default:
                break;
        }
        // Writes the full object every time, so its JSON becomes Gson's serialization of the
        // parsed object, not the original string.
        prefs.edit().putString("pref_email_notify_data", ApiUrls.gson.toJson(notifyData)).commit();
    }

}
