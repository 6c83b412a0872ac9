package message

import android.content.Context
import android.util.Log
import app.util2.CrashlyticsLogger

/**
 * Records which page showed what (for example the activity detail page and its activity id) in
 * the crash reports' log, tagged with the page's class name.
 */
class MessageHelper private constructor() {

    fun record(context: Context, message: String) {
        CrashlyticsLogger.getInstance().log(Log.INFO, context.javaClass.simpleName, message)
    }

    companion object {
        private val instance by lazy { MessageHelper() }

        @JvmStatic
        fun get(): MessageHelper = instance
    }
}
