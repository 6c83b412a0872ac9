package app.dispatch

/**
 * The home screen's "press back again to leave" state: [readyToExit] is true between the first
 * back press and its reset.
 */
class LeaveAppState {
    var readyToExit: Boolean = false
}
