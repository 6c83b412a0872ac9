/*
 * Reads and writes the member and device values in one private SharedPreferences file, also
 * serving the guid through IdManager. The file is opened at construction from ValueWrapper's
 * context, and every accessor reopens it if prefs has been set to null. Missing string keys read
 * as an empty string and missing long keys as -1, so a stored -1 looks the same as no value.
 * Writes use apply, and isLoggedIn builds a fresh store on each call.
 */
package app.dispatch

import android.content.Context
import android.content.SharedPreferences
import app.animation.ValueWrapper
import app.identity.IdManager
import app.rx.AnalyticsTracker

class SharedPrefsStore : IdManager {
    var prefs: SharedPreferences? = null

    init {
        initPrefs()
    }

    override fun getGuid(): String {
        return getString(PREF_UNIQ_ID)
    }

    fun getString(key: String): String {
        if (prefs == null)
            initPrefs()

        // The contains check gives an empty string for an absent key, and orEmpty turns a null
        // read into one too.
        return if (prefs!!.contains(key)) prefs!!.getString(key, "").orEmpty() else ""
    }

    fun getLong(key: String): Long {
        if (prefs == null)
            initPrefs()

        return if (prefs!!.contains(key)) prefs!!.getLong(key, -1) else -1
    }

    /**
     * Declared nullable but never null here: an unset card id reads as -1.
     */
    fun getCardId(): Long? {
        return getLong(PREF_MEMBER_CARD_ID)
    }

    /** The logged-in member's token; "" when no member is logged in. */
    fun getToken(): String = getString(PREF_TOKEN)

    /** The device id the app generated for push settings; "" when none is stored. */
    fun getDeviceId(): String = getString(PREF_DEVICE_ID)

    /**
     * Same read as getString(PREF_MEMBER_CODE); isLoggedIn treats a non-empty value as logged in.
     */
    val memberCode: String
        get() {
            if (prefs == null)
                initPrefs()

            return if (prefs!!.contains(PREF_MEMBER_CODE)) prefs!!.getString(PREF_MEMBER_CODE, "").orEmpty() else ""
        }

    fun getMemberId(): Long? {
        return getLong(PREF_MEMBER_ID)
    }

    fun initPrefs() {
        // Called from init, so every new store, including the one isLoggedIn builds, opens the
        // file here.
        prefs = ValueWrapper.getInstance()
            .context
            .getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    fun setCardId(id: Long) {
        if (prefs == null)
            initPrefs()

        val editor = prefs!!.edit()
        editor.putLong(PREF_MEMBER_CARD_ID, id)
        editor.apply()
    }

    fun setMemberId(id: Long) {
        // The analytics user id is set to the decimal text of id, for example 42 becomes "42",
        // before the id is stored.
        AnalyticsTracker
            .getInstance()
            .setUserId(id.toString())

        if (prefs == null)
            initPrefs()

        val editor = prefs!!.edit()
        editor.putLong(PREF_MEMBER_ID, id)
        editor.apply()
    }

    /** Stores the install's id that the push registration returned. */
    fun saveGuid(guid: String?) = putString(PREF_UNIQ_ID, guid.orEmpty())

    /** Stores the push token last registered with the shop. */
    fun saveGcmToken(token: String?) = putString(PREF_GCM_TOKEN, token.orEmpty())

    private fun putString(key: String, value: String) {
        if (prefs == null)
            initPrefs()

        prefs!!.edit().putString(key, value).apply()
    }

    companion object {
        private const val PREF_GCM_TOKEN = "com.torlanix.gcm.token"

        /** True when a member is logged in, i.e. a member code is stored. */
        @JvmStatic
        fun isLoggedIn(): Boolean = SharedPrefsStore().memberCode.isNotEmpty()

        private const val PREF_NAME = "com.torlanix.shared.preference"
        private const val PREF_UNIQ_ID = "com.torlanix.app.guid"
        private const val PREF_MEMBER_ID = "com.login.member.member.id"
        private const val PREF_MEMBER_CODE = "com.login.member.member.code"
        private const val PREF_MEMBER_CARD_ID = "com.login.member.member.cardid"
        private const val PREF_TOKEN = "com.login.member.access.token"
        private const val PREF_DEVICE_ID = "com.torlanix.shopapp.pref.key.device.id"
    }
}
