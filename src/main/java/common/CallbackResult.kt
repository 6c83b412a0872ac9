package common

/**
 * What a post-compute callback returns: nothing, it runs only for its effect.
 */
typealias CallbackResult = Unit
