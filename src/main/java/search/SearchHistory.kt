/*
 * Keeps recent search queries as one JSON array string in private SharedPreferences, read and
 * written through a preference delegate. Adding a query moves a repeated one to the end and keeps
 * only the last ten.
 */
package search

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import app.api3.ApiUrls
import preference.PreferenceDelegate
import java.util.ArrayList

class SearchHistory(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            PREF_FILE_NAME_SEARCH_RESULT,
            Context.MODE_PRIVATE
        )
    }

    private var historyMergedString by PreferenceDelegate(prefs, PREF_KEY_HISTORY_ITEM, "")

    fun getHistory(): ArrayList<String> {
        return ApiUrls.gson
            .fromJson<ArrayList<String>>(historyMergedString, object : TypeToken<ArrayList<String>>() {}.type)
            ?: arrayListOf()
    }

    fun addHistory(query: String) {
        historyMergedString = getHistory()
            .apply {
                // Removing before adding puts a repeated query last. For example, history [a, b]
                // plus a gives [b, a].
                if (contains(query)) {
                    remove(query)
                }
                add(query)

                // Each call adds one item, so one removal keeps the size at ten: an eleventh query
                // drops the oldest, at index 0.
                if (size > 10) {
                    removeAt(0)
                }
            }
            .let(ApiUrls.gson::toJson)
    }

    /** Forgets every recorded query. */
    fun clearHistory() {
        historyMergedString = ""
    }

    companion object {

        private const val PREF_FILE_NAME_SEARCH_RESULT =
            "com.torlanix.searchview.searchResult"

        private const val PREF_KEY_HISTORY_ITEM = "historyItem"
    }
}
