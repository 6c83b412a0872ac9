/*
 * Builds Firebase short dynamic links from a DynamicLinkParameters and hands back the result
 * either as an RxJava Observable or as a suspending call. Both wrappers call buildShortLink. It
 * fills Android, iOS, analytics and social-preview builders from the parameters and from
 * AppConfig, then starts the Firebase request and returns its Task. The Observable path routes the
 * outcome through SuccessCallback and FailureCallback in their emitter mode, while the suspend
 * path resumes the coroutine directly. Both paths log a failure to Crashlytics before passing it
 * on.
 */
package dynamiclink

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import app.util2.CrashlyticsLogger
import app.cms.AppConfig
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Utility object for Firebase Dynamic Link functionality.
 */
object DynamicLinks {

    /**
     * Create firebase short link with the given [DynamicLinkParameters], using [ObservableEmitter].
     */
    @JvmStatic
    fun createShortLinkObservable(params: DynamicLinkParameters): Observable<String> {
        // The request only starts on subscription, and each subscriber starts its own Firebase
        // request. Success arrives as onNext with the link string, and failure arrives as onError.
        return Observable.create { emitter: ObservableEmitter<String> ->
            buildShortLink(params)
                    .addOnSuccessListener(SuccessCallback(emitter))
                    .addOnFailureListener(FailureCallback(emitter))
        }
    }

    /**
     * Create firebase short link with the given [DynamicLinkParameters], using [kotlin.coroutines].
     * This function will suspend until the link is created.
     */
    @JvmStatic
    suspend fun createShortLinkAwait(params: DynamicLinkParameters): String {
        // The coroutine resumes once, either with the short link in string form or by throwing the
        // Firebase exception at the suspension point.
        return suspendCoroutine<String> { cont ->
            buildShortLink(params)
                    .addOnSuccessListener { result: ShortDynamicLink ->
                        cont.resume(result.shortLink.toString())
                    }
                    .addOnFailureListener { ex: Exception ->
                        CrashlyticsLogger.getInstance().recordException2(Exception("Create Firebase Dynamic Link Failed!", ex))
                        // The caller receives the original exception; the wrapper carrying the
                        // message exists only for the Crashlytics record.
                        cont.resumeWithException(ex)
                    }
        }
    }
    /**
     * Create the short link.
     * @return The task for getting the short link result.
     */
    @JvmStatic
    fun buildShortLink(params: DynamicLinkParameters): Task<ShortDynamicLink> {
        // The builders are only built at the end, so the platform branch and the optional fields
        // below can still change them.
        val androidParams = DynamicLink.AndroidParameters.Builder(AppConfig.getAndroidPackageName())
        val iosParams = DynamicLink.IosParameters.Builder(AppConfig.iosBundleId)
        val analytics = DynamicLink.GoogleAnalyticsParameters.Builder()
        val socialTag = DynamicLink.SocialMetaTagParameters.Builder()
        val platform = AppConfig.dynamicLinkPlatform

        // With "WEB" the target URL becomes the fallback URL on both platforms, and with "APP"
        // only the iOS builder gets an App Store id. Any other value leaves both builders holding
        // just their package name or bundle id.
        when(platform)
        {
            "WEB"->{
                androidParams.setFallbackUrl(Uri.parse(params.targetUrl))
                iosParams.setFallbackUrl(Uri.parse(params.targetUrl))
            }
            "APP"->{
                iosParams.setAppStoreId(AppConfig.appStoreId)
            }
            else->{
            }
        }


        // Only non-null fields are copied. A null analyticsInfo, or one whose fields are all null,
        // still attaches an empty GoogleAnalyticsParameters.
        params.analyticsInfo?.run {
            source?.also { analytics.setSource(it) }
            medium?.also { analytics.setMedium(it) }
            campaign?.also { analytics.setCampaign(it) }
            term?.also { analytics.setTerm(it) }
            content?.also { analytics.setContent(it) }
        }

        params.socialMetaTag?.run {
            description?.also { socialTag.setDescription(it) }
            // The image string is parsed into a Uri as it is, without any check.
            imageUrl?.also { socialTag.setImageUrl(Uri.parse(it)) }
            title?.also { socialTag.setTitle(it) }
        }

        // The target URL is also the deep link itself. The Task is returned without waiting, so
        // callers must attach their own listeners.
        return FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLink(Uri.parse(params.targetUrl))
                .setDomainUriPrefix(AppConfig.getDynamicLinkDomain())
                .setAndroidParameters(androidParams.build())
                .setIosParameters(iosParams.build())
                .setSocialMetaTagParameters(socialTag.build())
                .setGoogleAnalyticsParameters(analytics.build())
                .setNavigationInfoParameters(
                        DynamicLink.NavigationInfoParameters.Builder()
                                .setForcedRedirectEnabled(false)
                                .build()
                )
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
    }
}
