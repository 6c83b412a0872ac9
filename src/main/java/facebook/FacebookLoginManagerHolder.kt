package facebook

import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.cms.AppConfig
import app.rx.RxUtils
import app.service.ServiceHolder
import com.facebook.CallbackManager
import com.torlanix.base.facebook.FacebookApiService
import com.torlanix.base.facebook.model.FBContainer
import io.reactivex.Observable
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import app.facebook.FacebookLoginSession

/**
 * Holds the Facebook login objects for the whole app. The Facebook SDK must be initialised before
 * either is first read, so both are made on first use.
 */
class FacebookLoginManagerHolder private constructor() {

    val callbackManager: CallbackManager by lazy { CallbackManager.Factory.create() }

    val loginManager: LoginManager
        get() = LoginManager.getInstance()

    /** The Facebook login session of the login screen. */
    val session: FacebookLoginSession by lazy { FacebookLoginSession(callbackManager) }

    /** The access token of the last Facebook login; empty when there is none. */
    val accessToken: String
        get() = session.accessToken ?: ""

    /** The Graph API host the app's own Facebook REST calls go to. */
    val graphApiDomain: String
        get() = AppConfig.graphApiHostName.ifEmpty { "graph." + FacebookSdk.getGraphDomain() }

    /** The Facebook Graph API client (built at start by ApiServiceInitializer); null before that. */
    val client: FacebookApiService?
        get() = ServiceHolder.instance.service as FacebookApiService?

    /**
     * The posts of the fan page [pageId] read with [accessToken], delivered on the main thread;
     * fails when the Graph API service is not built yet.
     */
    fun getFanPagePosts(pageId: String, accessToken: String?): Observable<FBContainer> {
        val service = ServiceHolder.instance.service as FacebookApiService
        return RxUtils.applySchedulers(
            service.getFanPagePosts(pageId, accessToken, "id,type,message,link,status_type")
        )
    }

    /** Opens [url] (a Facebook post or page) in the Facebook app when it takes it, else in a browser. */
    fun openFacebookLink(context: Context?, url: String?) {
        if (context == null || url.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app on the device opens web links; the tap does nothing.
        }
    }

    /** Shares [url] (the sale page's short link) to Facebook through the share dialog of [activity]. */
    fun handleUrl(activity: Activity, url: String) {
        ShareDialog.show(activity, ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build())
    }

    companion object {
        @Volatile
        private var instance: FacebookLoginManagerHolder? = null

        @JvmStatic
        fun getInstance(): FacebookLoginManagerHolder =
            instance ?: synchronized(this) {
                instance ?: FacebookLoginManagerHolder().also { instance = it }
            }

        /** The Facebook component of the app: the shared holder. */
        @JvmStatic
        fun getComponent(): FacebookLoginManagerHolder = getInstance()
    }
}
