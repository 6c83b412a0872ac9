package com.torlanix.base.retrofit

/**
 * A failure that carries the short error code shown to the user (for example on the start screen's
 * error page).
 */
class DisplayCodeException(val displayCode: String) : Exception(displayCode)
