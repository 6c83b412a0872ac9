package prefs

import android.content.SharedPreferences

/**
 * The stored settings of a promotion page's header, kept in [preferences].
 */
class PromotionHeaderPrefs(val preferences: SharedPreferences)
