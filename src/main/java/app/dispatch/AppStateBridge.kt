package app.dispatch

/**
 * Ties the app-wide state to the Application: NyApp stores one in ValueWrapper at start, so code
 * reached through ValueWrapper can get the app's context holder.
 */
class AppStateBridge(val contextHolder: AppContextHolder)
