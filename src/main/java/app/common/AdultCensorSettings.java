/*
 * Decides whether adult content is censored by combining a mode flag, whether a cached account
 * exists, and three persisted values. Each persisted value comes from its static cache when that
 * cache is set. Otherwise it is read from the app preferences with a default. When any cache is
 * empty, NyRepo must already be initialized.
 */
package app.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.cms.AppConfig;
import app.prefs.AppPreferences;
import app.repo.NyRepo;
import kotlin.Lazy;

public class AdultCensorSettings {

    public static AdultCensorSettings instance;
    /**
     * When non-null, these static values take precedence over the matching preference keys.
     */
    public static Integer cachedVersionCode;
    public static Boolean cachedCancelable;
    public static Integer cachedExpireTime;

    public int mode;

    public AdultCensorSettings(int mode) {
        this.mode = mode;
    }

    public boolean isEnabled() {
        // Only mode 1 turns censoring on.
        return mode == 1;
    }

    public boolean isCancelable() {

        if (cachedCancelable != null) {
            return cachedCancelable;
        }

        SharedPreferences sharedPreferences = AppPreferences.forContext((Context) NyRepo.requireInitializedInstance().target).preferences;
        // A missing key counts as cancelable.
        boolean isCancelable = sharedPreferences.getBoolean("com.torlanix.adultcensor.cancelable", true);
        return isCancelable;
    }

    public boolean shouldCensor() {

        // Censoring needs four things: the mode is enabled, a cached account with a cancelable
        // setting does not exempt the user, the stored version equals the configured version, and
        // the stored expiry in epoch seconds is still in the future. For example, a missing expiry
        // reads as 0, which is never in the future, so nothing is censored.
        return isEnabled() && !(ArrayUtils.hasCachedAccount() && isCancelable()) &&
               getCachedVersionCode() == ((Number) ((Lazy) AppConfig.adultCensorVersionCode).getValue()).intValue() &&
               getCachedExpireTime() > (int) (System.currentTimeMillis() / 1000L);
    }

    private int getCachedVersionCode() {

        if (cachedVersionCode != null) {
            return cachedVersionCode;
        }

        SharedPreferences sharedPreferences = AppPreferences.forContext((Context) NyRepo.requireInitializedInstance().target).preferences;
        return sharedPreferences.getInt("com.torlanix.adultcensor.versioncode", 0); //Non-existed version code 0
    }

    private int getCachedExpireTime() {

        if (cachedExpireTime != null) {
            return cachedExpireTime;
        }

        SharedPreferences sharedPreferences = AppPreferences.forContext((Context) NyRepo.requireInitializedInstance().target).preferences;
        return sharedPreferences.getInt("com.torlanix.adultcensor.expiretime", 0); //Non-existed expire time 0
    }
}
