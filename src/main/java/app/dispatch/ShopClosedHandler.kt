package app.dispatch

import com.torlanix.MainActivity

/**
 * What the home screen does when the shop has switched the app off: its notice is shown on
 * [context], and [close] then ends the app's screens, as the app may not be used.
 */
class ShopClosedHandler(val context: MainActivity) {

    fun close() {
        context.finishAffinity()
    }
}
