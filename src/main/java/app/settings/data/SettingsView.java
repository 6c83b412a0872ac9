package app.settings.data;

import app.settings.item.SettingsItem;

import java.util.List;

/**
 * 設定頁面的 View 合約。
 * 定義 Presenter 透過 View 更新 UI 的所有指令。
 */
public interface SettingsView {

    // ── 生命週期 UI ────────────────────────────────────────────────────────

    /** 顯示內容區域。 */
    void showContent();

    /** 透過 Toast 顯示訊息字串。 */
    void showToast(String msg);

    /** 顯示一般文字訊息。 */
    void showMessage(String msg);

    /** 顯示載入中進度對話框。 */
    void showLoading();

    /** 顯示購物車 P0 開關的除錯對話框。 */
    void showCartP0ToggleDialog();

    /** 提示需要登入。 */
    void onLoginRequired();

    /** 發生錯誤時觸發。 */
    void onError();

    // ── 通知設定 UI ────────────────────────────────────────────────────────

    /** Email 通知設定儲存成功提示。 */
    void showEmailSaved();

    /** 更新項目清單。 */
    void setItems2(List<SettingsItem> items);

    /** 勾選或取消勾選 checkbox。 */
    void setSwitchChecked(boolean isChecked);

    /** 儲存設定失敗時提示使用者。 */
    void onSaveFailed();

    // ── 語系設定 UI ────────────────────────────────────────────────────────

    /** 彈出 Email 語系選擇對話框。 */
    void showLanguageOptions(String[] languages);

    // ── 版本更新 UI ────────────────────────────────────────────────────────

    /**
     * 顯示 App 更新提示對話框。
     */
    void showUpdateDialog();

    // ── 評分 UI ────────────────────────────────────────────────────────

    /**
     * 顯示 App 評分提示對話框。
     */
    void showRatingDialog();

    // ── 推薦人 UI ──────────────────────────────────────────────────────────

    /** 重新整理設定頁面。 */
    void refreshSettings();

    /** 顯示推薦人資訊對話框。 */
    void showRefereeDialog();

    /** 顯示推薦人重置確認對話框。 */
    void showReset();

    /** 顯示穿搭模組開關的除錯對話框。 */
    void showOutfitToggleDialog();

    /** 顯示推薦人設定切換開關。 */
    void showSwitch();

    /** 隱藏推薦人設定切換開關。 */
    void hideSettings();

    /** 顯示無設定項目的空白提示。 */
    void showSettingsEmpty();

    // ── 登出 UI ────────────────────────────────────────────────────────────

    /** 彈出登出確認對話框。 */
    void showLogoutDialog();

    /** 離開目前頁面。 */
    void finishView();

    /** 導向登入頁面。 */
    void navigateToLogin();

    /** 清除 App 的所有偏好設定並重新產生裝置 ID。 */
    void clearAllPreferences();

    /** 顯示通知權限請求畫面。 */
    void showNotifyPermission();

    /** 顯示網頁內容。 */
    void navigateToWeb();

    /** 返回上一頁。 */
    void navigateBack();
}
