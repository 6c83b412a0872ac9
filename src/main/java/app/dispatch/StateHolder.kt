package app.dispatch

/**
 * The value a ValueWrapper made in mode 4 starts with: a fresh holder with no state of its own.
 */
class StateHolder
