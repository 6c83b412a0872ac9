/*
 * A dialog click listener that ignores which button was pressed and always stores true for the CMS
 * title toggle key in the CMS preferences.
 */
package app.settings.data;

import android.content.DialogInterface;

import app.cms.CmsPreferences;
import app.dispatch.PreferenceUtil;

import com.torlanix.settings.SettingsFragment;

public final class CmsTitleToggleListener implements DialogInterface.OnClickListener {

    public static final CmsTitleToggleListener INSTANCE = new CmsTitleToggleListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int defaultInt = SettingsFragment.DEFAULT_INT;
        // Writes through PreferenceUtil into the preferences held by the CMS preferences
        // singleton.
        PreferenceUtil.putBoolean(CmsPreferences.getInstance().preferences,
                "com.torlanix.cms.preference.cmsTitleToggle", true);
    }
}
