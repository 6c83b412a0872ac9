package app.settings.data;

import android.content.Context;

/**
 * 設定頁面執行環境的資料容器。
 * 將 {@link Context} 與 {@link NotifySettings} 包裝在一起。
 */
public class SettingsEnv {
    /** 應用程式 Context，用於取得資源。 */
    public Context context;
    /** 通知設定管理器。 */
    public NotifySettings notifySettings;

    /**
     * Both references are kept as given; nothing here copies them or checks them for null.
     */
    public SettingsEnv(Context context, NotifySettings notifySettings) {
        this.context = context;
        this.notifySettings = notifySettings;
    }
}
