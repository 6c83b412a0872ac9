/*
 * Sends one analytics hit per call to the collectV2 endpoint. Each hit merges per-device values
 * gathered once at construction with per-call identity, language and login fields. The constructor
 * reads the package info, screen size and default locale into commonParams. send then layers
 * caller entries and live values over them.
 */
package app.rx

import android.content.Context
import android.content.pm.PackageManager
import app.cms.AppConfig
import app.debug.LanguageSettings
import app.dispatch.SharedPrefsStore
import com.torlanix.retrofit.TorlaNixApiClient
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.Locale

class EventSender(context: Context, idManager: SharedPrefsStore, timeProvider: TimeProvider, advertisingIdProvider: AdvertisingIdProvider) {
    val deviceInfo: LanguageSettings
    val commonParams: HashMap<String, String>
    val idManager: SharedPrefsStore
    val timeProvider: TimeProvider
    val advertisingIdProvider: AdvertisingIdProvider
    fun send(extraMaps: HashMap<String, String>) {
        // Later puts win. Caller entries override did and commonParams, but ht, cid, ccode, ch, ld
        // and cud are written afterwards, so they always replace any caller value under the same
        // key.
        val params = HashMap<String, String>()
        params["did"] = advertisingIdProvider.advertisingId
        params.putAll(commonParams)
        params.putAll(extraMaps)
        params["ht"] = System.currentTimeMillis().toString()
        params["cid"] = idManager.getGuid()
        params["ccode"] = AppConfig.countryCode()
        params["ch"] = "android"
        params["ld"] = deviceInfo.switchLanguage
        params["cud"] = deviceInfo.switchCurrency2
        val memberCode = idManager.memberCode
        // uid is added only for a non-empty member code.
        if ("" != memberCode) {
            params["uid"] = memberCode
        }
        if (AppConfig.isLoggedIn) {
            params["ouid"] = AppConfig.memberUid()
        }
        RxUtils.applySchedulers(TorlaNixApiClient.instance.apiService.collectV2(params))
                .subscribe(object : Subscriber<String> {
                    override fun onSubscribe(s: Subscription) {}
                    override fun onNext(t: String) {}

                    override fun onComplete() {}

                    override fun onError(throwable: Throwable) {}
                })
    }

    init {
        var packageName = ""
        var version = ""
        deviceInfo = LanguageSettings(context)
        commonParams = HashMap()
        this.timeProvider = timeProvider
        this.advertisingIdProvider = advertisingIdProvider
        this.idManager = idManager
        // If the package lookup throws NameNotFoundException, aid and av are sent as empty
        // strings.
        try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageName = packageInfo.packageName ?: ""
            version = packageInfo.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
        }
        commonParams["aid"] = packageName
        commonParams["av"] = version
        // Screen size is sent as width x height in pixels, for example "1080x1920".
        commonParams["sr"] = context.resources.displayMetrics.widthPixels.toString() + "x" + context.resources.displayMetrics.heightPixels
        val locale = Locale.getDefault()
        // Language and country are joined with a hyphen, for example "en-US". An empty country
        // gives "en-".
        val userLanguage = locale.language + "-" + locale.country
        commonParams["ul"] = userLanguage
        commonParams["v"] = "1"
    }
}
