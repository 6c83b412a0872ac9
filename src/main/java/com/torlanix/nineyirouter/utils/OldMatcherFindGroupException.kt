/*
 * Declares an IllegalArgumentException subtype that carries only a message string.
 */
package com.torlanix.nineyirouter.utils

class OldMatcherFindGroupException(error: String) : IllegalArgumentException(error)
