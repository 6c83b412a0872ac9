package permission

/**
 * The outcome of asking for one runtime permission ([name], e.g. the fine-location permission):
 * whether it was [granted], and when not, whether the app may still explain why it needs it and
 * ask again ([shouldShowRationale]).
 */
data class LocationPermission(
    val name: String,
    val granted: Boolean,
    val shouldShowRationale: Boolean,
)
