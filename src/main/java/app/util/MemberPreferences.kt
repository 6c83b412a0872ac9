package app.util

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The logged-in member's details kept in the default shared preferences under the
 * "com.login.member.*" keys: member card barcode and its format, full name and member type.
 */
class MemberPreferences(context: Context) {

    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** The member card barcode value; "" when none is stored. */
    val code: String
        get() = preferences.getString(KEY_BARCODE, "") ?: ""

    /** The barcode format name (e.g. QR_CODE, CODE_128); "" when none is stored. */
    val format: String
        get() = preferences.getString(KEY_BARCODE_TYPE, "") ?: ""

    /** The member type name (a BrivaNorType name); "" when not known. */
    val typeDef: String
        get() = preferences.getString(KEY_TYPE_DEF, "") ?: ""

    /** Stores the full name; null is stored as "" so a previous member's name is not kept. */
    fun setFullName(fullName: String?) {
        preferences.edit().putString(KEY_FULL_NAME, fullName ?: "").apply()
    }

    /** Stores the member card's barcode and its format, as the barcode dialog shows them. */
    fun setBarcode(code: String?, format: String?) {
        preferences.edit().putString(KEY_BARCODE, code ?: "").putString(KEY_BARCODE_TYPE, format ?: "").apply()
    }

    companion object {
        private const val KEY_BARCODE = "com.login.member.barcode"
        private const val KEY_BARCODE_TYPE = "com.login.member.barcodetype"
        private const val KEY_FULL_NAME = "com.login.member.fullname"
        private const val KEY_TYPE_DEF = "com.login.member.typedef"
    }
}
