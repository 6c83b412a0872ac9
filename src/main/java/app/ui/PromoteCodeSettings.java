package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the shop's promote (member-get-member) codes are on, as the welcome page last loaded it.
 */
public class PromoteCodeSettings {

    private static final String PREFS_NAME = "com.torlanix.promotecode.settings";
    private static final String KEY_ENABLED = "com.torlanix.promotecode.enabled";

    private final SharedPreferences prefs;

    public PromoteCodeSettings(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setIsEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply();
    }

    public boolean isEnabled() {
        return prefs.getBoolean(KEY_ENABLED, false);
    }
}
