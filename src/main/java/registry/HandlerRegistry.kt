package registry

import handlers.DefaultHandler

/**
 * Process-wide holder of the app's [DefaultHandler]; NyApp sets it at start.
 */
class HandlerRegistry private constructor() {

    var handler: DefaultHandler? = null

    companion object {
        @Volatile
        private var instance: HandlerRegistry? = null

        @JvmStatic
        fun getInstance(): HandlerRegistry =
            instance ?: synchronized(this) {
                instance ?: HandlerRegistry().also { instance = it }
            }
    }
}
