package app.deliverypayment.ui

import android.content.Context

/**
 * Only the resource id is resolved; the call-site, value and parameter name arguments never affect
 * the result.
 */
object ResourceText {
    /**
     * Resolves a string resource; the remaining arguments only describe the call site.
     */
    @JvmStatic
    fun getStringChecked(context: Context, resId: Int, callSite: String, value: String, paramName: String): String {
        val s = context.getString(resId)
        return s
    }
}
