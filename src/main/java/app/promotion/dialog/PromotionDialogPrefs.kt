/*
 * Keeps a list of promotion ids in a MODE_PRIVATE SharedPreferences file, read and written through
 * a delegate that pairs a stored string preference with Gson. shownPromotionIds is a second name
 * for checkedDialogPromotionIdList, and both read and write the same stored list.
 */
package app.promotion.dialog

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import preference.BooleanPreference
import preference.GsonPreferenceDelegate

class PromotionDialogPrefs(private val context: Context) {
    private companion object {
        private const val PREFS_NAME = "com.torlanix.module.promotion.ui.v3.data.dialog.prefs"
        private const val PREFS_CHECKED_ID = "$PREFS_NAME.checked.dialog"
    }

    private val prefsLazy = lazy {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * This initializer runs in the constructor, so reading prefsLazy.value here opens the
     * preferences file as soon as the object is created. An unset key falls back to the JSON of an
     * empty list.
     */
    private val checkedIdsPref = GsonPreferenceDelegate<List<Int>>(
        BooleanPreference(
            preferences = prefsLazy.value,
            keyValue = PREFS_CHECKED_ID,
            defaultValue = Gson().toJson(emptyList<Int>())
        ),
        listOfInt()
    )

    var checkedDialogPromotionIdList: List<Int> by checkedIdsPref

    /** The promotions whose prompts the member has seen, as the promotion loader calls them. */
    var shownPromotionIds: List<Int>
        get() = checkedDialogPromotionIdList
        set(value) {
            // Assigning replaces the whole stored list. To add one id, read the list, copy it with
            // the new id, and assign the copy.
            checkedDialogPromotionIdList = value
        }

    /**
     * The anonymous TypeToken subclass keeps the generic List<Int> type, which a plain class
     * literal would erase, and hands it to the delegate.
     */
    private fun listOfInt(): Type = object : TypeToken<List<Int>>() {}.type
}
