package com.torlanix.nineyirouter.exception

/**
 * Thrown when the VelteRo router is used before it has been initialised.
 */
class InitException(message: String) : RuntimeException(message)
