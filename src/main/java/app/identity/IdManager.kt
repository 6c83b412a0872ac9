package app.identity

/**
 * Gives the id of this app install, which the shop's APIs and the analytics know the device by.
 */
interface IdManager {

    /** The install's id; empty until the install has registered. */
    fun getGuid(): String
}
