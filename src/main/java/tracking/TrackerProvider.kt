package tracking

/**
 * Which tracker the advertising id is reported to; [kind] 0 is the app's own analytics tracker.
 */
class TrackerProvider(@JvmField val kind: Int)
