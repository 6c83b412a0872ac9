package app.cms;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

/**
 * Holds CMS flags read from shared preferences and caches them in memory after the first read.
 */
public class CmsPreferences {

    public static CmsPreferences instance;
    public SharedPreferences preferences;

    /**
     * The instance made here comes from the no-argument constructor, so preferences stays null and
     * every read through it throws until preferences is assigned.
     */
    public static CmsPreferences getInstance() {
        if (instance == null) {
            synchronized (CmsPreferences.class) {
                if (instance == null) {
                    instance = new CmsPreferences();
                }
            }
        }
        return instance;
    }

    public CmsPreferences() {
    }

    /**
     * defaultHasCms is used only when the stored hascms key is absent.
     */
    public CmsPreferences(Context context, boolean defaultHasCms) {
        preferences = context.getSharedPreferences("com.torlanix.cms.preference", Context.MODE_PRIVATE);
        this.defaultHasCms = defaultHasCms;
    }

    /**
     * Whether sale page lists show the tag category filter (written at start from the shop's
     * settings).
     */
    public boolean isShowTagCategory() {
        return preferences.getBoolean("com.torlanix.cms.preference.isShowTagCategory", false);
    }

    public boolean isVersionNameEnabled() {
        return preferences.getBoolean("com.torlanix.cms.preference.versionname", true);
    }

    /**
     * The stored color flag is read once and then cached; the result also requires hasCms, so it
     * is false whenever CMS is off, whatever the color flag holds.
     */
    public boolean hasCmsColor() {
        if (hasCmsColorCache == null) {
            this.hasCmsColorCache = preferences.getBoolean("com.torlanix.cms.hasCmsColor", true);
            return hasCmsColorCache && hasCms();
        }
        return hasCmsColorCache && hasCms();
    }

    /**
     * Whether the CMS sidebar's category menu is switched on; set each time the sidebar settings
     * load and kept in memory only.
     */
    public boolean currentCategoryMenuSwitchOpen = true;

    public void setCurrentCategoryMenuSwitchOpen(boolean open) {
        currentCategoryMenuSwitchOpen = open;
    }

    /** Whether the shop shows its categories: the CMS category menu switch. */
    public boolean isCategoryEnabled() {
        return currentCategoryMenuSwitchOpen;
    }

    /* cache cms site result */
    public Boolean defaultHasCms;
    @VisibleForTesting
    public Boolean hasCmsCache = null;

    /**
     * Cached after the first read, so later writes to the preference are not seen until
     * hasCmsCache is reset to null. A null defaultHasCms with the key absent throws on unboxing.
     */
    public boolean hasCms() {
        if (hasCmsCache == null) {
            hasCmsCache = preferences.getBoolean("com.torlanix.shopapp.cms.hascms", defaultHasCms);
        }
        return hasCmsCache;
    }

    /* cache cms color result */
    @VisibleForTesting
    public Boolean hasCmsColorCache = null;
}
