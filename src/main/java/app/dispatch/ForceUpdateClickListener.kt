package app.dispatch

/**
 * "Update" on the optional update dialog: the same action as on the forced one.
 */
typealias ForceUpdateClickListener = GoUpdateClickListener
