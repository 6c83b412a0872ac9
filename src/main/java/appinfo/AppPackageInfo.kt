package appinfo

/**
 * The shop app's package as the app info query gives it: its package name and whether it is
 * distributed outside Google Play.
 */
data class AppPackageInfo(
    val packageName: String,
    val isNonGooglePlay: Boolean
)
