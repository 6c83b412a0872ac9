package app.login2

import app.identity.IdManager
import facebook.FacebookLoginManagerHolder

/**
 * The app facts the login screens need: the shop (app) id, the app version sent with each login, the
 * member id holder and the Facebook login holder.
 */
class AppInfo(
    val appId: Int,
    val versionName: String,
    val idManager: IdManager,
    val fbComponent: FacebookLoginManagerHolder,
) : LoginComponent
