package app.service

import app.api2.FacebookServiceHolder

/**
 * Gives the fan page the Facebook Graph API service that ApiServiceInitializer builds at start.
 */
class ServiceHolder private constructor() {

    /** The Facebook Graph API service; null until ApiServiceInitializer has run. */
    val service: Any?
        get() = FacebookServiceHolder.defaultInstance?.facebookApiService

    companion object {
        @JvmField
        val instance = ServiceHolder()
    }
}
